/*
 * Builds and sends the updateComplaint SOAP call: the constructor keeps the handler and both
 * arguments, and getSOAPResponse wraps them in a SOAP 1.2 envelope for the inherited
 * sendSOAPRequest.
 */
package com.company.consumers.webservice.updateComplaint;

import android.os.Handler;

import com.company.consumers.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * @title ComplaintRequest.java
 * @description 修改投诉请求
 * 
 */
public class ComplaintRequest extends Request {

	public static final String TAG = ComplaintRequest.class.getSimpleName();

	public static String nameSpace = "http://tempuri.org/";

	public static String methodName = "updateComplaint";

	private String strAppe_Code;
	
	private String iType;

	public ComplaintRequest(Handler handler, String strAppe_Code, String iType) {
		super(nameSpace, methodName, "");
		this.setHandler(handler);
		this.strAppe_Code = strAppe_Code;
		this.iType = iType;
	}

	/**
	 * Properties go out in this order as the service method's parameters, with the fixed key added
	 * on every call.
	 */
	private SoapSerializationEnvelope createRequest() {
		SoapObject soap = new SoapObject(nameSpace, methodName);
		soap.addProperty("strAppe_Code", strAppe_Code);
		soap.addProperty("iType", iType);
		soap.addProperty("key", "YOUR_SERVICE_KEY");
		SoapSerializationEnvelope sse = new SoapSerializationEnvelope(
				SoapEnvelope.VER12);
		// dotNet switches ksoap2 to the encoding .NET web services expect, which fits the
		// tempuri.org namespace used here.
		sse.dotNet = true;
		sse.setOutputSoapObject(soap);
		return sse;
	}

	@Override
	public void getSOAPResponse() {
		// Failures reach the handler as message 500 and are never rethrown to the caller.
		try {
			sendSOAPRequest(createRequest());
		} catch (Exception e) {
			onConnError(-1, e);
		}
	}

}
