/*
 * Turns a SOAP reply into a plain string. parseSoapObject runs on the SoapObject passed to the
 * constructor and copies the reply's first property into result, which getResult then returns.
 * errorReason is only set and read through its accessors. The inner classes model a list of rows
 * with a total, each row holding three string fields.
 */
package com.company.consumers.webservice.SystemInfo;

import android.util.Log;

import com.company.consumers.engine.soap.Response;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class SystemInfoRenponse extends Response {
    public static final String TAG = SystemInfoRenponse.class.getSimpleName();

    public String result = "";
    public String errorReason = "";

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public SystemInfoRenponse(SoapObject soapObject) {
        super(soapObject);
    }


    /**
     * Only property 0 of the reply is read. A null value leaves result at its default empty string
     * rather than null.
     */
    @Override
    public void parseSoapObject() {
        Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());
        String jsonStr = soapObj.getPropertyAsString(0);
        Log.i(TAG, "Look at target data,you can analysis,and content means : " + jsonStr);

        if (jsonStr != null) {
            result = jsonStr;
        }
    }

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    class SystemInfoBean {
        private int total;
        private ArrayList<SystemInfo> Rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public ArrayList<SystemInfo> getRows() {
            return Rows;
        }

        public void setRows(ArrayList<SystemInfo> rows) {
            Rows = rows;
        }
    }

    class SystemInfo {
        private String SA_PCode;
        private String SA_Code;
        private String SA_Name;
    }
}
