/*
 * Builds and sends the GetValidateCode SOAP call for one phone number. The constructor keeps the
 * number and the Handler. getSOAPResponse builds a new envelope, hands it to the inherited
 * sendSOAPRequest and routes exceptions to onConnError.
 */
package com.company.consumers.webservice.ValidateCode;

import android.os.Handler;

import com.company.consumers.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GetValidateCodeRequest extends Request {
    public static final String TAG = GetValidateCodeRequest.class
            .getSimpleName();
    public static String nameSpace = "http://tempuri.org/";
    public static String methodName = "GetValidateCode";

    private String striPhone = "";


    /**
     * The element name under which the phone number is sent. It is the same name
     * CheckValidateCodeRequest uses, so both calls label the number identically.
     */
    private String mKeyiPhone = "iPhone";

    public GetValidateCodeRequest(Handler handler, String striPhone) {
        super(nameSpace, methodName, "");
        setHandler(handler); // 设置Handler到发送数据的请求
        this.striPhone = striPhone;
    }

    /**
     * 创建请求用的SOAP信封
     */
    private SoapSerializationEnvelope createRequest() {
        // 新建一个SOAP对象，并设置该对象的名字空间和方法

        SoapObject soap = new SoapObject(nameSpace, methodName);
        // 添加请求的属性
        soap.addProperty(mKeyiPhone, striPhone);
        // Only two parameters go out, iPhone and then key.
        soap.addProperty("key", "YOUR_SERVICE_KEY");
        SoapSerializationEnvelope sse = new SoapSerializationEnvelope(
                SoapEnvelope.VER12);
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
