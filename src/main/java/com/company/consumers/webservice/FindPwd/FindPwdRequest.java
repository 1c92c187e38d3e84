/*
 * Builds and sends the findPwd SOAP call. The constructor stores the reply handler, the user name
 * and the phone number. createRequest places them and a fixed key into a SOAP 1.2 envelope, and
 * getSOAPResponse sends it. Any exception during building or sending goes to onConnError with code
 * -1 instead of reaching the caller.
 */
package com.company.consumers.webservice.FindPwd;

import android.os.Handler;

import com.company.consumers.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 找回密码 请求类
 */
public class FindPwdRequest extends Request{
    /**
     * 类的名字
     */
    public static final String TAG = FindPwdRequest.class.getSimpleName();
    
    //method
    public static String nameSpace = "http://tempuri.org/";
    public static String methodName = "findPwd";
    
    // value
    private String strName = "";
    private String strPhone = ""; 
    
    // key
    private String mKeyName = "strName";
    private String mKeyPhone = "strPhone";
    
    public FindPwdRequest(Handler handler, String userName,String userPhone) {
        super(nameSpace, methodName, "");
        setHandler(handler);
        // userName and userPhone are sent as given; null replaces the empty-string defaults.
        this.strName = userName;
        this.strPhone = userPhone;
    }
    
    /**
     * 设置请求参数
     * 
     * @return
     */
    private SoapSerializationEnvelope createRequest() {
        SoapObject soap = new SoapObject(nameSpace, methodName);
        // The keys "strName" and "strPhone" must match the service parameter names exactly.
        soap.addProperty(mKeyName, strName);
        soap.addProperty(mKeyPhone, strPhone);
        soap.addProperty("key", "YOUR_API_KEY");
        SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        // dotNet = true selects the parameter encoding that .NET services expect.
        sse.dotNet = true;
        sse.setOutputSoapObject(soap);
        return sse;
    }

    @Override
    public void getSOAPResponse() {
        // Exceptions reach the handler as message 500 and are not rethrown.
        try {
            // A new envelope is built per call from the current field values.
            sendSOAPRequest(createRequest());
        } catch (Exception e) {
            onConnError(-1, e);
        }
    }

}
