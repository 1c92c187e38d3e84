/*
 * Base for parsed replies, holding the SOAP body that subclasses read in parseSoapObject.
 */
package com.company.consumers.engine.soap;

import org.ksoap2.serialization.SoapObject;

public abstract class Response {
	protected SoapObject soapObj;

	public Response(SoapObject soapObj) {
		super();
		this.soapObj = soapObj;
	}
	
	/**
	 * 解析数据
	 */
	protected abstract void parseSoapObject();
}
