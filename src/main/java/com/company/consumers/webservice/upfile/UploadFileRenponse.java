/*
 * Holds the upfilebyte reply: parsing copies the reply's first property, as a string, into result,
 * which stays empty until then.
 */
package com.company.consumers.webservice.upfile;

import com.company.consumers.engine.soap.Response;

import org.ksoap2.serialization.SoapObject;

/**  
 * @title UploadFileRenponse.java
 * @description 上传文件响应
    
 */
public class UploadFileRenponse extends Response {

	public static final String TAG = UploadFileRenponse.class.getSimpleName();

	public String result = "";

	public UploadFileRenponse(SoapObject soapObject) {
		super(soapObject);
	}

	@Override
	public void parseSoapObject() {
		result = soapObj.getPropertyAsString(0);
	}

	public String getResult() {
		return result;
	}

}
