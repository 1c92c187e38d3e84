/*
 * Reads the SOAP reply to the password-recovery call as plain text. parseSoapObject takes the
 * first property as a string and copies it into result only when it is non-null and non-empty.
 * Otherwise result stays "". Parsing never fills Rows or errorReason; they change only through
 * setters.
 */
package com.company.consumers.webservice.FindPwd;

import android.util.Log;

import com.company.consumers.engine.soap.Response;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * 找回密码 响应类
 */
public class FindPwdRenponse extends Response{
    /**
     * 类的名字
     */
    public static final String TAG = FindPwdRenponse.class.getSimpleName();

    public String result = "";
    public String errorReason = "";

    private ArrayList<FindPwdInfo> Rows;
    
    public FindPwdRenponse(SoapObject soap) {
        super(soap);
    }

    @Override
    public void parseSoapObject() {
        Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());
        // Only property 0 is read; the whole reply text is expected there.
        String jsonStr = soapObj.getPropertyAsString(0);
        Log.i(TAG, "Look at target data,you can analysis,and content means : " + jsonStr);
        // Both null and "" leave result at "", so callers cannot tell an empty reply from no
        // reply.
        if(jsonStr != null && !"".equals(jsonStr)){
            result = jsonStr;
        }
    }

    class FindPwdBean {
        private int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

    }

    class FindPwdInfo {
        private String SA_PCode;
        private String SA_Code;
        private String SA_Name;
    }
    
    public ArrayList<FindPwdInfo> getRows() {
        return Rows;
    }

    public void setRows(ArrayList<FindPwdInfo> rows) {
        Rows = rows;
    }

    /**
     * Returns the raw reply text unchanged; any meaning it carries is left to the caller.
     */
    public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getErrorReason() {
		return errorReason;
	}

	public void setErrorReason(String errorReason) {
		this.errorReason = errorReason;
	}

}
