/*
 * Decodes the login service reply. parseSoapObject takes the reply's first property as JSON text
 * and, unless it is exactly "false", lets Gson map it into the inner Response: a total plus a list
 * of UserInfo rows. getReturnData returns the result, which is null before parsing and stays
 * unchanged when the service answers "false". UserInfo and Response are plain holders whose field
 * names must match the JSON keys, since Gson binds by field name.
 */
package com.company.consumers.webservice.UserLogin;

import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class LoginRenponse extends com.company.consumers.engine.soap.Response {

    public static final String TAG = "LoginRenponse";

    /**
     * Fully qualified so that the field's type is the inner Response, not the engine's Response
     * base class, which has the same simple name.
     */
    private com.company.consumers.webservice.UserLogin.LoginRenponse.Response response;

    public LoginRenponse(SoapObject soapObject) {
        super(soapObject);
    }

    /**
     * The reply text "false" is taken as a rejected login and skips JSON parsing altogether.
     */
    @Override
    public void parseSoapObject() {
        Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());
        String jsonStr = soapObj.getPropertyAsString(0);
        Gson gson = new Gson();

        if (!jsonStr.equals("false")) {
            // Keys are matched case-sensitively against field names. For example,
            // {"total":1,"Rows":[{"u_Code":"7"}]} gives total 1 and one UserInfo with u_Code "7".
            // Unknown keys are ignored, and missing ones leave fields null or 0.
            response = gson.fromJson(jsonStr, Response.class);
        }


    }

    public Response getReturnData() {
        return response;
    }

    public void setReturnData(Response userData) {
        this.response = userData;
    }

    public class UserInfo {

        private String u_Code;
        private String u_Name;
        private String depa_Code;
        private String depa_Name;
        private String u_Phone;
        private String u_LoginName;
        private String xdepa_Code;
        private String xdepa_Name;
        private String depa_Type;

        public String getDepa_Type() {
            return depa_Type;
        }

        public void setDepa_Type(String depa_Type) {
            this.depa_Type = depa_Type;
        }

        public String getXdepa_Name() {
            return xdepa_Name;
        }

        public void setXdepa_Name(String xdepa_Name) {
            this.xdepa_Name = xdepa_Name;
        }

        public String getU_LoginName() {
            return u_LoginName;
        }

        public void setU_LoginName(String u_LoginName) {
            this.u_LoginName = u_LoginName;
        }

        public String getU_Phone() {
            return u_Phone;
        }

        public void setU_Phone(String u_Phone) {
            this.u_Phone = u_Phone;
        }

        public String getDepa_Name() {
            return depa_Name;
        }

        public void setDepa_Name(String depa_Name) {
            this.depa_Name = depa_Name;
        }

        public String getDepa_Code() {
            return depa_Code;
        }

        public void setDepa_Code(String depa_Code) {
            this.depa_Code = depa_Code;
        }

        public String getXdepa_Code() {
            return xdepa_Code;
        }

        public void setXdepa_Code(String xdepa_Code) {
            this.xdepa_Code = xdepa_Code;
        }

        public String getU_Code() {
            return u_Code;
        }

        public void setU_Code(String u_Code) {
            this.u_Code = u_Code;
        }

        public String getU_Name() {
            return u_Name;
        }

        public void setU_Name(String u_Name) {
            this.u_Name = u_Name;
        }
    }

    public class Response {

        private int total;
        /**
         * Capital R so the field matches the JSON key "Rows".
         */
        private ArrayList<com.company.consumers.webservice.UserLogin.LoginRenponse.UserInfo> Rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public ArrayList<com.company.consumers.webservice.UserLogin.LoginRenponse.UserInfo> getRows() {
            return Rows;
        }

        public void setRows(ArrayList<com.company.consumers.webservice.UserLogin.LoginRenponse.UserInfo> rows) {
            Rows = rows;
        }
    }
}
