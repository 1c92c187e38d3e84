/*
 * Builds and sends the userLogin SOAP call. The constructor keeps the Handler, the user name and
 * the password. Each getSOAPResponse call builds a new envelope and passes it to the inherited
 * sendSOAPRequest.
 */
package com.company.consumers.webservice.UserLogin;

import android.os.Handler;

import com.company.consumers.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class LoginRequest extends Request {
    public static final String TAG = LoginRequest.class.getSimpleName();
    public static String nameSpace = "http://tempuri.org/";
    public static String methodName = "userLogin";

    private String userName = "";
    private String passWord = "";

    private String mKeyName = "strName";
    private String mKeyPwd = "strPwd";

    public LoginRequest(Handler handler, String userName, String passWord) {
        super(nameSpace, methodName, "");
        setHandler(handler); // 设置Handler到发送数据的请求
        this.userName = userName;
        this.passWord = passWord;
    }

    /**
     * 创建请求用的SOAP信封
     */
    private SoapSerializationEnvelope createRequest() {
        // 新建一个SOAP对象，并设置该对象的名字空间和方法

        SoapObject soap = new SoapObject(nameSpace, methodName);
        // 添加请求的属性
        soap.addProperty(mKeyName, userName);
        // Parameters go out in the order strName, strPwd, then key. Their names must match the
        // service's parameter names, and the password is sent exactly as given.
        soap.addProperty(mKeyPwd, passWord);
        soap.addProperty("key", "YOUR_SERVICE_KEY");
        SoapSerializationEnvelope sse = new SoapSerializationEnvelope(
                SoapEnvelope.VER12);
        // dotNet makes ksoap2 qualify the parameter elements the way .NET services expect. The
        // envelope uses SOAP 1.2.
        sse.dotNet = true;
        sse.setOutputSoapObject(soap);

        return sse;
    }

    @Override
    public void getSOAPResponse() {
        try {
            sendSOAPRequest(createRequest());
        } catch (Exception e) {
            // Exceptions reach the handler as message 500, not the caller.
            onConnError(-1, e);
        }
    }
}
