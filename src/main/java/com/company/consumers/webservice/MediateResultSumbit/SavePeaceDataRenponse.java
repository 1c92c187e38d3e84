/*
 * Interprets the service's reply to a save call as a success flag. parseSoapObject reads the first
 * property of the returned SOAP object as text and sets result to 0 only when that text is exactly
 * true, otherwise to -1.
 */
package com.company.consumers.webservice.MediateResultSumbit;

import android.util.Log;

import com.company.consumers.engine.soap.Response;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class SavePeaceDataRenponse extends Response {
    public static final String TAG = SavePeaceDataRenponse.class.getSimpleName();
    /**
     * Starts at -1, so a response whose parse never runs reads the same as a failed save.
     */
    public int result = -1;

    public SavePeaceDataRenponse(SoapObject soapObj) {
        super(soapObj);
    }

    @Override
    public void parseSoapObject() {
        Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());
        String jsonStr = soapObj.getPropertyAsString(0);
        Log.i(TAG, "Look at target data,you can analysis,and content means : " + jsonStr);
        // The match is exact and case-sensitive: "true" gives 0, while "True", "false" or an empty
        // string give -1.
        result = "true".equals(jsonStr) ? 0 : -1;
    }

    /**
     * Pairs a total count with a list of UserInfo rows; parseSoapObject does not build it.
     */
    class ExpertArtcileBean {
        private int total;
        private ArrayList<UserInfo> Rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public ArrayList<UserInfo> getRows() {
            return Rows;
        }

        public void setRows(ArrayList<UserInfo> rows) {
            Rows = rows;
        }
    }

    /**
     * Holds one user's code, name and phone with their department code and name, all as strings.
     */
    class UserInfo {
        private String Depa_Code;
        private String U_Name;
        private String U_Phone;
        private String U_Code;
        private String Depa_Name;

        public String getDepa_Code() {
            return Depa_Code;
        }

        public void setDepa_Code(String depa_Code) {
            Depa_Code = depa_Code;
        }

        public String getU_Name() {
            return U_Name;
        }

        public void setU_Name(String u_Name) {
            U_Name = u_Name;
        }

        public String getU_Phone() {
            return U_Phone;
        }

        public void setU_Phone(String u_Phone) {
            U_Phone = u_Phone;
        }

        public String getU_Code() {
            return U_Code;
        }

        public void setU_Code(String u_Code) {
            U_Code = u_Code;
        }

        public String getDepa_Name() {
            return Depa_Name;
        }

        public void setDepa_Name(String depa_Name) {
            Depa_Name = depa_Name;
        }
    }
}
