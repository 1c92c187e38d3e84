/*
 * Holds the fields of one registration form and the SOAP property names under which RegDataRequest
 * sends them. Callers fill it through the setters and can use isEmpty to check that the required
 * text fields are present. They then pass it to RegDataRequest, whose createRequest reads every
 * getter. The static name strings and the private fields correspond one to one, so a new field
 * needs a constant, a getter and a matching property in RegDataRequest.
 */
package com.company.consumers.webservice.RegData;

import android.text.TextUtils;

public class RegData {
    /**
     * These strings are the property names of the saveRegData call. They are public static and not
     * final, so changing one changes it for every later request.
     */
    public static String mCA_Area = "ca_Area";
    public static String mCA_BS_Name = "ca_BS_Name";
    public static String mCA_BS_Tel = "ca_BS_Tel";
    public static String mCA_BS_Address = "ca_BS_Address";
    public static String mCA_TS_Name = "ca_TS_Name";
    public static String mCA_TS_Type = "ca_TS_Type";
    public static String mCA_TS_Sex = "ca_TS_Sex";
    public static String mCA_TS_Phone = "ca_TS_Phone";
    public static String mCA_TS_Tel = "ca_TS_Tel";
    public static String mCA_TS_Email = "ca_TS_Email";
    public static String mCA_SP_Name = "ca_SP_Name";
    public static String mCA_SP_Brand = "ca_SP_Brand";
    public static String mCA_SP_Price = "ca_SP_Price";
    public static String mCA_SP_ConsuTime = "ca_SP_ConsuTime";
    public static String mCA_SP_DamTime = "ca_SP_DamTime";
    public static String mCA_SP_Content = "ca_SP_Content";
    /**
     * The last three keys begin with cA_ rather than ca_, matching their fields and getters. Keep
     * the exact spelling, because the text is sent as-is as the property name.
     */
    public static String mCA_SP_FJ1 = "cA_SP_FJ1";
    public static String mCA_SP_FJ2 = "cA_SP_FJ2";
    public static String mCA_SP_FJ3 = "cA_SP_FJ3";

    private String ca_Area;
    private String ca_BS_Name;
    private String ca_BS_Tel;
    private String ca_BS_Address;
    private String ca_TS_Name;
    /**
     * The two int fields default to 0 when never set and are sent as numbers, while every other
     * field is sent as a string.
     */
    private int ca_TS_Type;
    private int ca_TS_Sex;
    private String ca_TS_Phone;
    private String ca_TS_Tel;
    private String ca_TS_Email;
    private String ca_SP_Name;
    private String ca_SP_Brand;
    private String ca_SP_Price;
    private String ca_SP_ConsuTime;
    private String ca_SP_DamTime;
    private String ca_SP_Content;

    /**
     * isEmpty does not cover these three fields, so they may still be null when the record is
     * sent.
     */
    private String cA_SP_FJ1;
    private String cA_SP_FJ2;
    private String cA_SP_FJ3;

    /**
     * Returns true when any checked text field is null or empty, as judged by TextUtils.isEmpty.
     * For example, with every field set but ca_SP_Content equal to "", the result is true.
     * ca_TS_Type, ca_TS_Sex and the three cA_SP_FJ fields are not checked, so they may be 0 or
     * null when this returns false.
     */
    public boolean isEmpty() {
        if (TextUtils.isEmpty(ca_Area) || TextUtils.isEmpty(ca_BS_Name) || TextUtils.isEmpty(ca_BS_Tel) || TextUtils.isEmpty(ca_BS_Address)
                || TextUtils.isEmpty(ca_TS_Name) || TextUtils.isEmpty(ca_TS_Phone) || TextUtils.isEmpty(ca_TS_Tel) || TextUtils.isEmpty(ca_TS_Email)
                || TextUtils.isEmpty(ca_SP_Name) || TextUtils.isEmpty(ca_SP_Brand) || TextUtils.isEmpty(ca_SP_Price) || TextUtils.isEmpty(ca_TS_Email)
                || TextUtils.isEmpty(ca_SP_ConsuTime) || TextUtils.isEmpty(ca_SP_DamTime) || TextUtils.isEmpty(ca_SP_Content)) {
            return true;
        } else {
            return false;
        }
    }

    public String getCa_Area() {
        return ca_Area;
    }

    public void setCa_Area(String ca_Area) {
        this.ca_Area = ca_Area;
    }

    public String getCa_BS_Name() {
        return ca_BS_Name;
    }

    public void setCa_BS_Name(String ca_BS_Name) {
        this.ca_BS_Name = ca_BS_Name;
    }

    public String getCa_BS_Tel() {
        return ca_BS_Tel;
    }

    public void setCa_BS_Tel(String ca_BS_Tel) {
        this.ca_BS_Tel = ca_BS_Tel;
    }

    public String getCa_BS_Address() {
        return ca_BS_Address;
    }

    public void setCa_BS_Address(String ca_BS_Address) {
        this.ca_BS_Address = ca_BS_Address;
    }

    public String getCa_TS_Name() {
        return ca_TS_Name;
    }

    public void setCa_TS_Name(String ca_TS_Name) {
        this.ca_TS_Name = ca_TS_Name;
    }

    public int getCa_TS_Type() {
        return ca_TS_Type;
    }

    public void setCa_TS_Type(int ca_TS_Type) {
        this.ca_TS_Type = ca_TS_Type;
    }

    public int getCa_TS_Sex() {
        return ca_TS_Sex;
    }

    public void setCa_TS_Sex(int ca_TS_Sex) {
        this.ca_TS_Sex = ca_TS_Sex;
    }

    public String getCa_TS_Phone() {
        return ca_TS_Phone;
    }

    public void setCa_TS_Phone(String ca_TS_Phone) {
        this.ca_TS_Phone = ca_TS_Phone;
    }

    public String getCa_TS_Tel() {
        return ca_TS_Tel;
    }

    public void setCa_TS_Tel(String ca_TS_Tel) {
        this.ca_TS_Tel = ca_TS_Tel;
    }

    public String getCa_TS_Email() {
        return ca_TS_Email;
    }

    public void setCa_TS_Email(String ca_TS_Email) {
        this.ca_TS_Email = ca_TS_Email;
    }

    public String getCa_SP_Name() {
        return ca_SP_Name;
    }

    public void setCa_SP_Name(String ca_SP_Name) {
        this.ca_SP_Name = ca_SP_Name;
    }

    public String getCa_SP_Brand() {
        return ca_SP_Brand;
    }

    public void setCa_SP_Brand(String ca_SP_Brand) {
        this.ca_SP_Brand = ca_SP_Brand;
    }

    public String getCa_SP_Price() {
        return ca_SP_Price;
    }

    public void setCa_SP_Price(String ca_SP_Price) {
        this.ca_SP_Price = ca_SP_Price;
    }

    public String getCa_SP_ConsuTime() {
        return ca_SP_ConsuTime;
    }

    public void setCa_SP_ConsuTime(String ca_SP_ConsuTime) {
        this.ca_SP_ConsuTime = ca_SP_ConsuTime;
    }

    public String getCa_SP_DamTime() {
        return ca_SP_DamTime;
    }

    public void setCa_SP_DamTime(String ca_SP_DamTime) {
        this.ca_SP_DamTime = ca_SP_DamTime;
    }

    public String getCa_SP_Content() {
        return ca_SP_Content;
    }

    public void setCa_SP_Content(String ca_SP_Content) {
        this.ca_SP_Content = ca_SP_Content;
    }

    public String getcA_SP_FJ1() {
        return cA_SP_FJ1;
    }

    public void setcA_SP_FJ1(String cA_SP_FJ1) {
        this.cA_SP_FJ1 = cA_SP_FJ1;
    }

    public String getcA_SP_FJ2() {
        return cA_SP_FJ2;
    }

    public void setcA_SP_FJ2(String cA_SP_FJ2) {
        this.cA_SP_FJ2 = cA_SP_FJ2;
    }

    public String getcA_SP_FJ3() {
        return cA_SP_FJ3;
    }

    public void setcA_SP_FJ3(String cA_SP_FJ3) {
        this.cA_SP_FJ3 = cA_SP_FJ3;
    }
}
