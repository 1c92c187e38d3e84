/*
 * Reads the server's version string. parseSoapObject takes the reply's first property as JSON, and
 * Gson maps it into VersionInfoBean: a total plus a list of VersionInfo rows. The ver of the first
 * row becomes result. getResult returns it, or the empty string if the list held no rows.
 */
package com.company.consumers.webservice.getVersion;

import android.util.Log;

import com.company.consumers.engine.soap.Response;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class GetVersionRenponse extends Response{
    public static final String TAG = GetVersionRenponse.class.getSimpleName();

    String result = "";

    public GetVersionRenponse(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public void parseSoapObject() {

        Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());
        String jsonStr = soapObj.getPropertyAsString(0);
        Log.i(TAG, "Look at target data,you can analysis,and content means : " + jsonStr);

        Gson gson = new Gson();
        // Gson binds by field name. A reply like
        // {"total":1,"Rows":[{"ver":"2.1","description":"x"}]} makes result "2.1", and any rows
        // after the first are ignored.
        GetVersionRenponse.VersionInfoBean versionInfoBean = gson.fromJson(jsonStr, GetVersionRenponse.VersionInfoBean.class);
        // An empty Rows list returns early and keeps result as "".
        if (versionInfoBean.getRows().size() == 0)
            return;
        GetVersionRenponse.VersionInfo versionInfo = versionInfoBean.getRows().get(0);
        result = versionInfo.ver;
    }

    public String getResult() {
        return result;
    }

    public class VersionInfoBean {
        private int total;
        /**
         * Capital R so the field matches the JSON key "Rows".
         */
        private ArrayList<GetVersionRenponse.VersionInfo> Rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public ArrayList<GetVersionRenponse.VersionInfo> getRows() {
            return Rows;
        }

        public void setRows(ArrayList<GetVersionRenponse.VersionInfo> rows) {
            Rows = rows;
        }
    }

    public class VersionInfo {

        private String ver;
        private String description;

        public String getVer() {
            return ver;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

}
