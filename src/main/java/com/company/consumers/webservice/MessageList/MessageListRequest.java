/*
 * Asks the getMessageList SOAP operation for messages of one type and city. The constructor stores
 * the handler and both filter strings. getSOAPResponse builds an envelope carrying them plus a key
 * parameter and sends it, routing any exception to onConnError instead of throwing.
 */
package com.company.consumers.webservice.MessageList;

import android.os.Handler;

import com.company.consumers.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class MessageListRequest extends Request {

    public final static String TAG = MessageListRequest.class.getSimpleName();

    public static String nameSpace = "http://tempuri.org/";
    public static String methodName = "getMessageList";
    /**
     * The constructor always overwrites these empty defaults, including with null.
     */
    private String iType = "";
    private String strCityName = "";

    /**
     * Wire names for the two filters, sent exactly as written.
     */
    private String mKeyType = "iType";
    private String mKeyCityName = "strCityName";

    public MessageListRequest(Handler handler, String iType, String strCityName) {
        super(nameSpace, methodName, "");
        setHandler(handler);
        this.iType = iType;
        this.strCityName = strCityName;
    }

    private SoapSerializationEnvelope createRequest() {
        // 暴露目标命名空间和目标方法
        SoapObject soap = new SoapObject(nameSpace, methodName);
        // Both filters are passed through as given, and iType is sent as a string, not a number.
        soap.addProperty(mKeyType, iType);
        soap.addProperty(mKeyCityName, strCityName);
        soap.addProperty("key", "YOUR_API_KEY");

        // 设置调用的相关参数(版本号，是否调用dotNet等参数),先创建实体对象
        SoapSerializationEnvelope sse = new SoapSerializationEnvelope(
                SoapEnvelope.VER12);
        sse.dotNet = true;// 调用webservice必须步骤，Boolean Value
        // 调用setOutputSoapObject方法，将组装好的soap对象传入
        sse.setOutputSoapObject(soap);
        return sse;
    }

    @Override
    public void getSOAPResponse() {
        // Failures reach the handler as message 500, not the caller.
        try {
            sendSOAPRequest(createRequest());
        } catch (Exception e) {
            onConnError(-1, e);
        }

    }
}
