/*
 * Builds and sends the feedback SOAP call. The constructor stores the reply handler, the advice
 * text and the phone number. createRequest puts them and a fixed key into a SOAP 1.2 envelope, and
 * getSOAPResponse sends it. Any exception during building or sending is passed to onConnError with
 * code -1.
 */
package com.company.consumers.webservice.Feedback;

import android.os.Handler;

import com.company.consumers.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 意见反馈 请求类
 */
public class FeedbackRequest extends Request{
    /**
     * 类的名字
     */
    public static final String TAG = FeedbackRequest.class.getSimpleName();
    
    //method
    public static String nameSpace = "http://tempuri.org/";
    public static String methodName = "feedback";
    
    // value
    private String strAdvince = "";
    private String strPhone = ""; 
    
    // key
    private String mKeyAdvice = "strAdvince";
    private String mKeyPhone = "strPhone";
    
    public FeedbackRequest(Handler handler, String advise,String phone) {
        super(nameSpace, methodName, "");
        setHandler(handler);
        // advise and phone are sent as given; null here overrides the empty-string defaults.
        this.strAdvince = advise;
        this.strPhone = phone;
    }
    
    /**
     * 设置请求参数
     * 
     * @return
     */
    private SoapSerializationEnvelope createRequest() {
        SoapObject soap = new SoapObject(nameSpace, methodName);
        // The advice goes out under the key "strAdvince", spelled as in mKeyAdvice. The service
        // parameter must carry that same spelling, or the value will not bind.
        soap.addProperty(mKeyAdvice, strAdvince);
        soap.addProperty(mKeyPhone, strPhone);
        soap.addProperty("key", "YOUR_API_KEY");
        SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        // dotNet = true makes ksoap2 encode parameters the way .NET services expect.
        sse.dotNet = true;
        sse.setOutputSoapObject(soap);
        return sse;
    }

    @Override
    public void getSOAPResponse() {
        // Exceptions reach the handler as message 500 and are not rethrown.
        try {
            // The envelope is rebuilt on each call from the current field values.
            sendSOAPRequest(createRequest());
        } catch (Exception e) {
            onConnError(-1, e);
        }
    }

}
