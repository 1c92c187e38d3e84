/*
 * Parses the getCityList reply. parseSoapObject takes the first SOAP property as JSON, Gson maps
 * it onto CityListBean, and getCityInfo returns that bean's Rows list of CityInfo objects. result
 * starts at -1 and is changed only through setResult.
 */
package com.company.consumers.webservice.CityList;

import android.util.Log;

import com.company.consumers.engine.soap.Response;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class CityListRenponse extends Response
{
    public static final String TAG = CityListRenponse.class.getSimpleName();

    public int result;
    /**
     * Initialised to an empty bean so getCityInfo before parsing returns null rather than
     * throwing; if the JSON text is the literal null, parsing sets this to null and getCityInfo
     * then throws NullPointerException.
     */
    CityListBean mCityList = new CityListBean();
    public CityListRenponse(SoapObject soapObject)
    {
        super(soapObject);
        this.result = -1;
    }

    @Override
    public void parseSoapObject()
    {
        Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());
        String jsonStr = soapObj.getPropertyAsString(0);
        Log.i(TAG, "Look at target data,you can analysis,and content means : " + jsonStr);
        Gson gson = new Gson();
        mCityList= gson.fromJson(jsonStr, CityListBean.class);
    }

    public ArrayList<CityInfo> getCityInfo()
    {
        return mCityList.getRows();
    }

    public int getResult()
    {
        return result;
    }

    public void setResult(int result)
    {
        this.result = result;
    }

    class CityListBean
    {
        private int total;
        private ArrayList<CityInfo> Rows;

        public ArrayList<CityInfo> getRows()
        {
            return Rows;
        }

        public void setRows(ArrayList<CityInfo> rows)
        {
            Rows = rows;
        }

        public int getTotal()
        {
            return total;
        }

        public void setTotal(int total)
        {
            this.total = total;
        }
    }
}
