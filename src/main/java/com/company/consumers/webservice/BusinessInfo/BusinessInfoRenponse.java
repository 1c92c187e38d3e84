/*
 * Turns a SOAP reply into one business record. The first property of the reply is read as a JSON
 * string, Gson maps it onto a wrapper holding a total and a Rows list, and the first row becomes
 * the stored record. The base Response class holds soapObj, and parseSoapObject must run before
 * getBusinessInfo yields parsed data. Until then, or when Rows is empty, getBusinessInfo returns a
 * blank record with all fields null.
 */
package com.company.consumers.webservice.BusinessInfo;

import android.util.Log;

import com.company.consumers.engine.soap.Response;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class BusinessInfoRenponse extends Response {

    public static final String TAG = BusinessInfoRenponse.class.getSimpleName();

    /**
     * Starts as a blank instance so callers get a non-null object even when the reply has no rows.
     */
    private BusinessInfo businessInfo = new BusinessInfo();

    public BusinessInfoRenponse(SoapObject soapObject) {
        super(soapObject);
    }

    public BusinessInfo getBusinessInfo() {
        return businessInfo;
    }

    public void setBusinessInfo(BusinessInfo businessInfo) {
        this.businessInfo = businessInfo;
    }

    @Override
    public void parseSoapObject() {

        Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());

        // The service returns its payload as JSON text in the first property, not as structured
        // SOAP fields.
        String jsonStr = soapObj.getPropertyAsString(0);
        Log.i(TAG, "Look at target data,you can analysis,and content means : " + jsonStr);

        Gson gson = new Gson();
        // Gson matches JSON keys to field names exactly, so keys such as total, Rows and depa_Name
        // must be spelled as the fields are.
        BusinessInfoRenponse.BusinessInfoBean businessInfoBean
                = gson.fromJson(jsonStr, BusinessInfoBean.class);

        // Only the first row is kept; with a reply such as {"total":0,"Rows":[]} the default
        // record stays in place.
        if (businessInfoBean.getRows().size() != 0) {
            businessInfo = businessInfoBean.getRows().get(0);
        }

    }

    class BusinessInfoBean {

        private int total;
        /**
         * Capitalised to match the Rows key in the JSON.
         */
        private ArrayList<BusinessInfo> Rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public ArrayList<BusinessInfo> getRows() {
            return Rows;
        }

        public void setRows(ArrayList<BusinessInfo> rows) {
            Rows = rows;
        }

    }

    /**
     * One business record; every field is a string filled by Gson, including depa_Url, which the
     * list record does not carry.
     */
    public class BusinessInfo {
        private String depa_Code;
        private String depa_Name;
        private String depa_Address;
        private String depa_Phone;
        private String depa_PostCode;
        private String depa_Content;
        private String depa_SpeCommit;
        private String depa_Logo;

        private String depa_Url;

        public String getDepa_Url() {
            return depa_Url;
        }

        public void setDepa_Url(String depa_Url) {
            this.depa_Url = depa_Url;
        }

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

        public String getDepa_Logo() {
            return depa_Logo;
        }

        public void setDepa_Logo(String depa_Logo) {
            this.depa_Logo = depa_Logo;
        }
    }
}
