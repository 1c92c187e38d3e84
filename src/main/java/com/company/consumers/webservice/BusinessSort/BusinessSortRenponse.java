/*
 * Turns the SOAP reply of the getBusinessSort call into a list of name and code pairs. The
 * constructor hands the SoapObject to Response and sets result to -1 and errorReason to empty.
 * parseSoapObject then reads the first property as a JSON string, lets Gson map it onto
 * BusinessSortBean and stores that bean's Rows list, which getBusinessSortInfos returns. Calling
 * getBusinessSortInfos before parseSoapObject yields the initial empty list.
 */
package com.company.consumers.webservice.BusinessSort;

import android.util.Log;

import com.company.consumers.engine.soap.Response;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class BusinessSortRenponse extends Response
{
    public static final String TAG = BusinessSortRenponse.class.getSimpleName();

    /**
     * parseSoapObject never changes this, so it stays -1 unless setResult is called.
     */
    public int result;
    public String errorReason;

    /**
     * Starts empty so callers get a list rather than null before parsing; parsing replaces the
     * reference with the list Gson built, which is null if the JSON has no Rows key.
     */
    private ArrayList<BusinessSortInfo> businessSortInfos = new ArrayList<BusinessSortInfo>();

    public BusinessSortRenponse(SoapObject soapObject)
    {
        super(soapObject);
        this.result = -1;
        this.errorReason = "";
    }

    public ArrayList<BusinessSortInfo> getBusinessSortInfos()
    {
        return businessSortInfos;
    }

    public void setBusinessSortInfos(ArrayList<BusinessSortInfo> businessSortInfos)
    {
        this.businessSortInfos = businessSortInfos;
    }

    @Override
    public void parseSoapObject()
    {
        Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());
        String jsonStr = soapObj.getPropertyAsString(0);
        Log.i(TAG, "Look at target data,you can analysis,and content means : " + jsonStr);
        Gson gson = new Gson();
        // Gson matches JSON keys to field names exactly, so a reply like
        // {"total":2,"Rows":[{"cSet_Name":"A","cSet_Code":"01"}]} fills the bean with one row,
        // while a key spelled rows would be ignored.
        BusinessSortBean mBusinessSort = gson.fromJson(jsonStr, BusinessSortBean.class);

        setBusinessSortInfos(mBusinessSort.getRows());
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

    /**
     * Only Rows is passed on by parseSoapObject; total is mapped but not read.
     */
    class BusinessSortBean
    {
        private int total;
        private ArrayList<BusinessSortInfo> Rows;

        public int getTotal()
        {
            return total;
        }

        public void setTotal(int total)
        {
            this.total = total;
        }

        public ArrayList<BusinessSortInfo> getRows()
        {
            return Rows;
        }

        public void setRows(ArrayList<BusinessSortInfo> rows)
        {
            Rows = rows;
        }
    }

    public class BusinessSortInfo
    {
        private String cSet_Name;
        private String cSet_Code;

        public String getcSet_Name()
        {
            return cSet_Name;
        }

        public void setcSet_Name(String cSet_Name)
        {
            this.cSet_Name = cSet_Name;
        }

        public String getcSet_Code()
        {
            return cSet_Code;
        }

        public void setcSet_Code(String cSet_Code)
        {
            this.cSet_Code = cSet_Code;
        }
    }
}
