/*
 * Turns the updateComplaint SOAP reply into an int status: the first reply property is read as
 * text, and only the exact string "true" sets result to 0.
 */
package com.company.consumers.webservice.updateComplaint;

import android.util.Log;

import com.company.consumers.engine.soap.Response;

import org.ksoap2.serialization.SoapObject;

/**  
 * @title ComplaintRenponse.java
 * @description 修改投诉响应
    
 */
public class ComplaintRenponse extends Response {

	public static final String TAG = ComplaintRenponse.class.getSimpleName();

	/**
	 * Stays -1 unless parsing sees "true", so "false", empty or other text all read as failure.
	 */
	public int result = -1;

	public ComplaintRenponse(SoapObject soapObject) {
		super(soapObject);
	}

	@Override
	public void parseSoapObject() {
		Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());

		String jsonStr = soapObj.getPropertyAsString(0);
		Log.i(TAG, "Look at target data,you can analysis,and content means : "
				+ jsonStr);

		if ("true".equals(jsonStr)) {
			result = 0;
		}
	}

	public int getResult() {
		return result;
	}

}
