/*
 * Reads the reply of the changePwd call as a success flag. The constructor sets result to -1 and
 * errorReason to empty. parseSoapObject reads the first property of the SOAP object as a string
 * and sets result to 0 only when it is exactly "true"; it leaves errorReason untouched.
 */
package com.company.consumers.webservice.ChangePwd;

import android.util.Log;

import com.company.consumers.engine.soap.Response;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class ChangePwdRenponse extends Response
{
    public static final String TAG = ChangePwdRenponse.class.getSimpleName();

    public int result;// 0 = password changed
    public String errorReason;

    public ChangePwdRenponse(SoapObject soapObject)
    {
        super(soapObject);
        // Starts as -1 so a reply that is not exactly "true", or a response never parsed, reads as
        // a failure.
        this.result = -1;
        this.errorReason = "";
    }

    @Override
    public void parseSoapObject()
    {
        Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());
        String jsonStr = soapObj.getPropertyAsString(0);
        Log.i(TAG, "Look at target data,you can analysis,and content means : " + jsonStr);
        // The comparison is case-sensitive: "true" gives 0, while "True", "false" or any other
        // text leaves result at -1.
        if (jsonStr.equals("true"))
        {
            result = 0;
        }
    }

    public int getResult()
    {
        return result;
    }

    public void setResult(int result)
    {
        this.result = result;
    }

    public String getErrorReason()
    {
        return errorReason;
    }

    public void setErrorReason(String errorReason)
    {
        this.errorReason = errorReason;
    }

    class ChangePwdBean
    {
        private int total;
        private ArrayList<ChangePwdInfo> Rows;

        public int getTotal()
        {
            return total;
        }

        public void setTotal(int total)
        {
            this.total = total;
        }

        public ArrayList<ChangePwdInfo> getRows()
        {
            return Rows;
        }

        public void setRows(ArrayList<ChangePwdInfo> rows)
        {
            Rows = rows;
        }
    }

    class ChangePwdInfo
    {
        private String SA_Name;
        private String SA_Code;
        private String SA_PCode;
    }
}
