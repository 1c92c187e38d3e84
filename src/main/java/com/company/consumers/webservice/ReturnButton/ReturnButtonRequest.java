/*
 * Sends the returnButton SOAP call with the strAppe_Code, strUserName and content values under the
 * tempuri.org namespace. The constructor stores the three values and the handler. getSOAPResponse
 * then builds a SOAP 1.2 envelope through createRequest and passes it to sendSOAPRequest,
 * reporting any exception to onConnError.
 */
package com.company.consumers.webservice.ReturnButton;

import android.os.Handler;

import com.company.consumers.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 安心工单退回抢修
 */
public class ReturnButtonRequest extends Request {
	public static final String TAG = ReturnButtonRequest.class.getSimpleName();
	public static String nameSpace = "http://tempuri.org/";
	public static String methodName = "returnButton";

	private String strAppe_Code = "";
	private String strUserName = "";
	private String content = "";

	/**
	 * These key strings become the parameter element names in the request body, so they must match
	 * the parameter names of the service method.
	 */
	private String mKeyAppe_Code = "strAppe_Code";
	private String mKeyUserName = "strUserName";
	private String mKeycontent = "content";

	public ReturnButtonRequest(Handler mHandler, String strAppe_Code,String strUserName,String content) {
		super(nameSpace, methodName,"");
		setHandler(mHandler);
		this.strAppe_Code = strAppe_Code;
		this.strUserName = strUserName;
		this.content = content;
	}

    private SoapSerializationEnvelope createRequest() {  
        SoapObject soap = new SoapObject(nameSpace, methodName);  
        soap.addProperty(mKeyAppe_Code, this.strAppe_Code);
        soap.addProperty(mKeyUserName,this.strUserName);
		soap.addProperty(mKeycontent, this.content);
		soap.addProperty("key", "YOUR_SERVICE_KEY");
        SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        // dotNet makes ksoap2 encode the body in the form that .NET services expect.
        sse.dotNet = true;
        sse.setOutputSoapObject(soap);  

        return sse;
    }
    
    @Override
    public void getSOAPResponse(){
        // Any exception thrown while building the envelope or by sendSOAPRequest is reported as
        // onConnError(-1, e) and does not propagate.
        try{
            sendSOAPRequest(createRequest());
        }catch(Exception e){
            onConnError(-1, e);
        }
    }
}
