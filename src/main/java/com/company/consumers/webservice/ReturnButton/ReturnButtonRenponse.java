/*
 * Holds the reply to the returnButton SOAP call. parseSoapObject logs the whole reply, then reads
 * the first property as a string and logs that too. The result and errorReason fields start at -1
 * and the empty string, and they change only through their setters.
 */
package com.company.consumers.webservice.ReturnButton;

import android.util.Log;

import com.company.consumers.engine.soap.Response;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/** 
 * 安心工单退回抢修
 */
public class ReturnButtonRenponse extends Response{
	public static final String TAG = ReturnButtonRenponse.class.getSimpleName();
	public int result = -1;
	public String errorReason = "";
    
	class ReturnButtonBean{
		private ArrayList<ReturnInfo> Rows;
		private int total;
		public int getTotal() {
			return total;
		}
		public void setTotal(int total) {
			this.total = total;
		}
		public ArrayList<ReturnInfo> getRows() {
			return Rows;
		}
		public void setRows(ArrayList<ReturnInfo> rows) {
			Rows = rows;
		}
	}
	
	class ReturnInfo{
		private String SA_Code;
		private String SA_Name;
		private String SA_PCode;
	}
    
	public ReturnButtonRenponse(SoapObject soapObj) {
		super(soapObj);
	}
    @Override
	public void parseSoapObject() {
		Log.e(TAG, "soapObj.getPropertyCount()----"+">"+soapObj.toString());
  		// Reading index 0 assumes the reply carries at least one property.
  		String jsonStr = soapObj.getPropertyAsString(0);
		Log.i(TAG, "Look at target data,you can analysis,and content means : "+jsonStr);
	}
    
	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}
	public String getErrorReason() {
		return errorReason;
	}
	public void setErrorReason(String errorReason) {
		this.errorReason = errorReason;
	}
}
