/*
 * Sends file content to the upfilebyte SOAP method: the constructor keeps the handler, content and
 * extension, and getSOAPResponse wraps them in a SOAP 1.2 envelope for the inherited
 * sendSOAPRequest.
 */
package com.company.consumers.webservice.upfile;

import android.os.Handler;

import com.company.consumers.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**  
 * @title UploadFileRequest.java
 * @description 上传文件请求

 */
public class UploadFileRequest extends Request {

	public static final String TAG = UploadFileRequest.class.getSimpleName();

	public static String nameSpace = "http://tempuri.org/";

	public static String methodName = "upfilebyte";

	/**
	 * Sent unchanged as the FileBase property, so the file must already be text when this request
	 * is built.
	 */
	private String fileContent;
	
	private String ext = "";

	public UploadFileRequest(Handler handler, String fileContent, String ext) {
		super(nameSpace, methodName, "");
		this.setHandler(handler);
		this.fileContent = fileContent;
		this.ext = ext;
	}

	private SoapSerializationEnvelope createRequest() {
		SoapObject soap = new SoapObject(nameSpace, methodName);
		soap.addProperty("FileBase", fileContent);
		soap.addProperty("ext", ext);
		soap.addProperty("key", "YOUR_SERVICE_KEY");
		SoapSerializationEnvelope sse = new SoapSerializationEnvelope(
				SoapEnvelope.VER12);
		// Same .NET-style encoding as the complaint request, with the fixed key sent after the
		// content and extension.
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
