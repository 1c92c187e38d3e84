/*
 * Builds and sends the CheckValidateCode SOAP call, carrying a phone number and the code to check.
 * The constructor keeps both values along with the Handler. Each getSOAPResponse call builds a
 * fresh envelope and passes it to the inherited sendSOAPRequest.
 */
package com.company.consumers.webservice.ValidateCode;

import android.os.Handler;

import com.company.consumers.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class CheckValidateCodeRequest extends Request {
    public static final String TAG = CheckValidateCodeRequest.class
            .getSimpleName();
    public static String nameSpace = "http://tempuri.org/";
    public static String methodName = "CheckValidateCode";

    private String striPhone = "";
    private String mKeyiPhone = "iPhone";

    private String strValidateCode = "";
    private String mKeyValidateCode = "ValidateCode";

    public CheckValidateCodeRequest(Handler handler, String striPhone, String strValidateCode) {
        super(nameSpace, methodName, "");
        setHandler(handler); // 设置Handler到发送数据的请求
        this.striPhone = striPhone;
        this.strValidateCode = strValidateCode;
    }

    /**
     * 创建请求用的SOAP信封
     */
    private SoapSerializationEnvelope createRequest() {
        // 新建一个SOAP对象，并设置该对象的名字空间和方法

        SoapObject soap = new SoapObject(nameSpace, methodName);
        // 添加请求的属性
        soap.addProperty(mKeyiPhone, striPhone);
        // The order of the addProperty calls fixes the element order: iPhone, ValidateCode, then
        // key. The names come from mKeyiPhone and mKeyValidateCode and must match the service's
        // parameter names.
        soap.addProperty(mKeyValidateCode, strValidateCode);
        soap.addProperty("key", "YOUR_SERVICE_KEY");
        SoapSerializationEnvelope sse = new SoapSerializationEnvelope(
                SoapEnvelope.VER12);
        // SOAP 1.2 with .NET-style parameter encoding, the same setup as every other request in
        // this package.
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
