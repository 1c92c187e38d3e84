package com.company.consumers.engine.soap;

import org.ksoap2.serialization.SoapObject;

public abstract class SoapUtil {

	/**
	 * Returns null when the object is null or when getProperty throws for any reason, so a missing
	 * property and a failed lookup both come back as null.
	 */
	public static Object getPropertybyName(SoapObject soapobject, String key) {
		Object result = null;
		try {
			if (soapobject != null) {

				result = soapobject.getProperty(key);

			}
		} catch (Exception e) {
		}
		return result;
	}
	
	/**
	 * Same as the name lookup, but by position; a bad index yields null instead of an exception.
	 */
	public static Object getPropertybyIndex(SoapObject soapobject, int i) {
		Object result = null;
		try {
			if (soapobject != null) {

				result = soapobject.getProperty(i);

			}
		} catch (Exception e) {
		}
		return result;
	}
}
