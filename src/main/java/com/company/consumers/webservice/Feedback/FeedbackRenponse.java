/*
 * Interprets the SOAP reply to the feedback call as a success flag. parseSoapObject reads the
 * first property as a string and sets result to 0 only when that string is exactly "true".
 * Otherwise result keeps its initial -1. Parsing never fills Rows or errorReason; they change only
 * through their setters.
 */
package com.company.consumers.webservice.Feedback;

import android.util.Log;

import com.company.consumers.engine.soap.Response;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * 意见反馈 响应类
 */
public class FeedbackRenponse extends Response{
    /**
     * 类的名字
     */
    public static final String TAG = FeedbackRenponse.class.getSimpleName();

    // result 0 : 完成。
    public int result = -1;
    /**
     * Never written by parseSoapObject, so it stays "" unless a caller uses setErrorReason.
     */
    public String errorReason = "";

    private ArrayList<FeedbackInfo> Rows;
    
    public FeedbackRenponse(SoapObject soap) {
        super(soap);
    }

    @Override
    public void parseSoapObject() {
        Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());
        // Logs the raw string before comparing it, which helps diagnose replies that are not
        // "true".
        String jsonStr = soapObj.getPropertyAsString(0);
        Log.i(TAG, "Look at target data,you can analysis,and content means : " + jsonStr);
        // The literal is compared first, so a null reply leaves result at -1 instead of throwing.
        // The match is case-sensitive, so "True" or "1" also count as failure.
        if ("true".equals(jsonStr)) {
            result = 0;
        }
    }

    class FeedbackBean {
        private int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

    }

    class FeedbackInfo {
        private String SA_PCode;
        private String SA_Code;
        private String SA_Name;
    }
    
    public ArrayList<FeedbackInfo> getRows() {
        return Rows;
    }

    public void setRows(ArrayList<FeedbackInfo> rows) {
        Rows = rows;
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
