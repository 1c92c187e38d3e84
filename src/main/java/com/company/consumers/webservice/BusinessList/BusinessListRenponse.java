/*
 * Turns a SOAP reply into a list of business records. The first property is read as JSON text,
 * Gson maps it onto BusinessListBean, and its Rows list becomes the list returned by
 * getBusinessListInfos. Both the whole bean, with its total, and the list are kept.
 * parseSoapObject must run first; before it, the list is empty and the bean is null.
 */
package com.company.consumers.webservice.BusinessList;

import android.util.Log;

import com.company.consumers.engine.soap.Response;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class BusinessListRenponse extends Response {

    public static final String TAG = BusinessListRenponse.class.getSimpleName();


    /**
     * Whole parsed reply, including total; null until parseSoapObject runs.
     */
    private BusinessListBean mBusinessList;

    /**
     * Empty by default. After parsing it is the Rows list Gson built, or null if the JSON has no
     * Rows key, since Gson leaves absent fields unset.
     */
    private ArrayList<BusinessListInfo> businessListInfos = new ArrayList<>();

    public BusinessListRenponse(SoapObject soapObject) {
        super(soapObject);
    }


    public ArrayList<BusinessListInfo> getBusinessListInfos() {
        return businessListInfos;
    }

    public void setBusinessListInfos(ArrayList<BusinessListInfo> businessListInfos) {
        this.businessListInfos = businessListInfos;
    }


    @Override
    public void parseSoapObject() {

        Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());

        // The payload arrives as JSON text in the first property of the reply.
        String jsonStr = soapObj.getPropertyAsString(0);
        Log.i(TAG, "Look at target data,you can analysis,and content means : " + jsonStr);

        Gson gson = new Gson();
        // Gson matches keys to field names exactly, so the JSON keys total, Rows and depa_* fill
        // the beans.
        mBusinessList = gson.fromJson(jsonStr, BusinessListBean.class);

        // Stores the same list object that mBusinessList holds, so changes made through either
        // getter show in both. total is kept but never checked against the row count:
        // {"total":5,"Rows":[one item]} yields a one-item list.
        setBusinessListInfos(mBusinessList.getRows());

    }

    public BusinessListBean getmBusinessList() {
        return mBusinessList;
    }

    public void setmBusinessList(BusinessListBean mBusinessList) {
        this.mBusinessList = mBusinessList;
    }

    /**
     * Mirrors the JSON envelope: a total count and the Rows array.
     */
    public class BusinessListBean {

        private int total;
        /**
         * Capitalised to match the Rows key in the JSON.
         */
        private ArrayList<BusinessListInfo> Rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public ArrayList<BusinessListInfo> getRows() {
            return Rows;
        }

        public void setRows(ArrayList<BusinessListInfo> rows) {
            Rows = rows;
        }

    }

    /**
     * One business record from the list reply. Unlike the single-record type, it carries
     * coordinates, kept as strings, and no URL.
     */
    public class BusinessListInfo {
        private String depa_Code;
        private String depa_Name;
        private String depa_Address;
        private String depa_Phone;
        private String depa_PostCode;
        private String depa_Logo;
        private String depa_Content;
        private String depa_SpeCommit;
        private String depa_Longitude;
        private String depa_Latitude;

        public String getDepa_Code() {
            return depa_Code;
        }

        public void setDepa_Code(String depa_Code) {
            this.depa_Code = depa_Code;
        }

        public String getDepa_Name() {
            return depa_Name;
        }

        public void setDepa_Name(String depa_Name) {
            this.depa_Name = depa_Name;
        }

        public String getDepa_Address() {
            return depa_Address;
        }

        public void setDepa_Address(String depa_Address) {
            this.depa_Address = depa_Address;
        }

        public String getDepa_Phone() {
            return depa_Phone;
        }

        public void setDepa_Phone(String depa_Phone) {
            this.depa_Phone = depa_Phone;
        }

        public String getDepa_PostCode() {
            return depa_PostCode;
        }

        public void setDepa_PostCode(String depa_PostCode) {
            this.depa_PostCode = depa_PostCode;
        }

        public String getDepa_Logo() {
            return depa_Logo;
        }

        public void setDepa_Logo(String depa_Logo) {
            this.depa_Logo = depa_Logo;
        }

        public String getDepa_Content() {
            return depa_Content;
        }

        public void setDepa_Content(String depa_Content) {
            this.depa_Content = depa_Content;
        }

        public String getDepa_SpeCommit() {
            return depa_SpeCommit;
        }

        public void setDepa_SpeCommit(String depa_SpeCommit) {
            this.depa_SpeCommit = depa_SpeCommit;
        }

        public String getDepa_Longitude() {
            return depa_Longitude;
        }

        public void setDepa_Longitude(String depa_Longitude) {
            this.depa_Longitude = depa_Longitude;
        }

        public String getDepa_Latitude() {
            return depa_Latitude;
        }

        public void setDepa_Latitude(String depa_Latitude) {
            this.depa_Latitude = depa_Latitude;
        }
    }
}
