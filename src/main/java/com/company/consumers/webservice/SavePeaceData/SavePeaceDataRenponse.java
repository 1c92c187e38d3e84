/*
 * Reads the savePeaceData reply. parseSoapObject logs the reply, takes the first property as a
 * string, and sets flag only when that string is exactly "true".
 */
package com.company.consumers.webservice.SavePeaceData;

import android.util.Log;

import com.company.consumers.engine.soap.Response;

import org.ksoap2.serialization.SoapObject;

/** 
 * 安心工单维护保存返回类
 */
public class SavePeaceDataRenponse extends Response{
	public static final String TAG = SavePeaceDataRenponse.class.getSimpleName();
	public int result = -1;
	private boolean flag = false;

	public SavePeaceDataRenponse(SoapObject soapObject) {
		super(soapObject);
	};
    
	public boolean isFlag() {
		return flag;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	@Override
	public void parseSoapObject() {
		Log.e(TAG, "soapObj.getPropertyCount()----"+">"+soapObj.toString());
  		String jsonStr = soapObj.getPropertyAsString(0);
		Log.i(TAG, "Look at target data,you can analysis,and content means : "+jsonStr);
		// The match is case-sensitive and untrimmed, so "True" or " true" leaves flag false.
		// Nothing here sets flag back to false.
		if("true".equals(jsonStr)){
			setFlag(true);
		}
	}
    
}
