/*
 * Builds and sends the getShare SOAP call. Apart from the fixed key it takes no arguments. The
 * constructor only registers the reply handler. getSOAPResponse sends a SOAP 1.2 envelope built by
 * createRequest and passes any exception to onConnError with code -1.
 */
package com.company.consumers.webservice.GetShare;

import android.os.Handler;

import com.company.consumers.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 获取分享内容 请求类
 *
 */
public class GetShareRequest extends Request {
    /** 类的名字 */
    public static final String TAG = GetShareRequest.class.getSimpleName();
    
    //method
    public static String nameSpace = "http://tempuri.org/";
    public static String methodName = "getShare";
	
	public GetShareRequest(Handler handler) {
        super(nameSpace, methodName, "");
        setHandler(handler);
    }
	
    /**
     * 设置请求参数
     * 
     * @return
     */
    private SoapSerializationEnvelope createRequest() {
        SoapObject soap = new SoapObject(nameSpace, methodName);
        // The key is the only parameter sent, so every call sends an identical request.
        soap.addProperty("key", "YOUR_API_KEY");
        SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        // dotNet = true makes ksoap2 encode the request the way .NET services expect.
        sse.dotNet = true;
        sse.setOutputSoapObject(soap);
        return sse;
    }

    @Override
    public void getSOAPResponse() {
        // Exceptions reach the handler as message 500 and are not rethrown.
        try {
            // Any failure while sending goes to onConnError and is not rethrown.
            sendSOAPRequest(createRequest());
        } catch (Exception e) {
            onConnError(-1, e);
        }
    }

}
