/*
 * Turns the reply of the organization-list SOAP call into a list of organization records. The base
 * Response holds the reply in soapObj. parseSoapObject reads its first property as JSON text and
 * lets Gson fill an OrganizationListBean. It then copies the bean's Rows into
 * organizationListInfos, which getOrganizationInfos hands to callers. The result code and error
 * reason are only read and written through their accessors.
 */
package com.company.consumers.webservice.OrganizationList;

import android.util.Log;

import com.company.consumers.engine.soap.Response;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

@SuppressWarnings("unused")
public class OrganizationListRenponse extends Response {
    public static final String TAG = OrganizationListRenponse.class
            .getSimpleName();

    /**
     * parseSoapObject leaves result and errorReason untouched, so they keep -1 and an empty string
     * unless a caller sets them.
     */
    public int result = -1; // 请求结果
    public String errorReason = ""; // 失败原因

    /**
     * Starts as an empty list, so getOrganizationInfos has something to return before parsing or
     * when Gson yields no bean. setOrganizationInfos replaces the whole list rather than adding to
     * it.
     */
    private ArrayList<OrganizationListInfo> organizationListInfos = new ArrayList<OrganizationListInfo>();

    public OrganizationListRenponse(SoapObject soapObject) {
        super(soapObject);
    }

    public ArrayList<OrganizationListInfo> getOrganizationInfos() {
        return organizationListInfos;
    }

    public void setOrganizationInfos(
            ArrayList<OrganizationListInfo> organizationListInfos) {
        this.organizationListInfos = organizationListInfos;
    }

    @Override
    public void parseSoapObject() {
        Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());
        // Only property 0 is read, so the reply has to carry the whole JSON document as that
        // single string.
        String jsonStr = soapObj.getPropertyAsString(0);
        Log.i(TAG, "Look at target data,you can analysis,and content means : " + jsonStr);
        Gson gson = new Gson();
        // Gson returns null for empty text; the list then stays empty.
        OrganizationListBean mOrganizationList = gson.fromJson(jsonStr, OrganizationListBean.class);
        if (mOrganizationList != null) {
            // If the JSON has no Rows key, getRows returns null and the list becomes null rather
            // than empty, so callers of getOrganizationInfos can see null here.
            setOrganizationInfos(mOrganizationList.getRows());
        }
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

    /**
     * Gson matches JSON keys to these field names exactly, so the reply must spell Rows with a
     * capital R. For example, {"Rows":[...],"total":3} fills both fields, though parseSoapObject
     * only uses Rows.
     */
    class OrganizationListBean {
        private ArrayList<OrganizationListInfo> Rows;
        private int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public ArrayList<OrganizationListInfo> getRows() {
            return Rows;
        }

        public void setRows(ArrayList<OrganizationListInfo> rows) {
            Rows = rows;
        }
    }

    /**
     * Holds one organization row. Gson fills each depa_ field from the JSON key of the same name
     * and ignores keys that have no matching field.
     */
    public class OrganizationListInfo {

        private String depa_PostCode;

        public String getDepa_PostCode() {
            return depa_PostCode;
        }

        public void setDepa_PostCode(String depa_PostCode) {
            this.depa_PostCode = depa_PostCode;
        }

        public String getDepa_Phone() {
            return depa_Phone;
        }

        public void setDepa_Phone(String depa_Phone) {
            this.depa_Phone = depa_Phone;
        }

        public String getDepa_Address() {
            return depa_Address;
        }

        public void setDepa_Address(String depa_Address) {
            this.depa_Address = depa_Address;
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

        private String depa_Phone;
        private String depa_Address;
        private String depa_Code;
        private String depa_Name;

    }
}
