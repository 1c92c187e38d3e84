/*
 * Carries one mediation result as fourteen text values, built by callers through its setters and
 * read back by SavePeaceDataRequest, which sends each getter's value under the matching key-name
 * constant. The class itself does no conversion or checking. Whatever string or null a setter
 * receives is exactly what is later sent.
 */
package com.company.consumers.webservice.MediateResultSumbit;

public class MediateResultSumbit {

    /**
     * Each key-name constant holds the wire name of one field, equal to the field name without the
     * leading m. SavePeaceDataRequest pairs every constant with its getter, so renaming a constant
     * changes the parameter name the service receives.
     */
    public static String mCP_Appe_Code = "CP_Appe_Code";
    public static String mCP_Results = "CP_Results";
    public static String mCP_PeaceTime = "CP_PeaceTime";
    public static String mCP_DispMoney = "CP_DispMoney";
    public static String mCP_ActMoney = "CP_ActMoney";
    public static String mCP_Attn = "CP_Attn";
    public static String mCP_AttnPhone = "CP_AttnPhone";
    public static String mCP_Head = "CP_Head";
    public static String mCP_HeadPhone = "CP_HeadPhone";
    public static String mCP_Process = "CP_Process";
    public static String mCP_Reason = "CP_Reason";
    public static String mU_Name = "U_Name";
    public static String mXDepa_Code = "XDepa_Code";
    public static String mXDepa_Name = "XDepa_Name";

    /**
     * All values, including times and money amounts, are kept as strings, so formats such as a
     * date layout or decimal separator are whatever the caller supplies.
     */
    private String CP_Appe_Code;
    private String CP_Results;
    private String CP_PeaceTime;
    private String CP_DispMoney; //调解达成金额
    private String CP_ActMoney; //实际达成金额
    private String CP_Attn; //经办人
    private String CP_AttnPhone;  //经办人手机
    private String CP_Head; //负责人
    private String CP_HeadPhone; //负责人手机
    /**
     * Like the other fields, this stays null until its setter runs, and an unset field is still
     * added to the outgoing request.
     */
    private String CP_Process;
    private String CP_Reason;
    private String U_Name;
    private String XDepa_Code;
    private String XDepa_Name;


    public String getCP_Appe_Code() {
        return CP_Appe_Code;
    }

    public void setCP_Appe_Code(String CP_Appe_Code) {
        this.CP_Appe_Code = CP_Appe_Code;
    }

    public String getCP_Results() {
        return CP_Results;
    }

    public void setCP_Results(String CP_Results) {
        this.CP_Results = CP_Results;
    }

    public String getCP_PeaceTime() {
        return CP_PeaceTime;
    }

    public void setCP_PeaceTime(String CP_PeaceTime) {
        this.CP_PeaceTime = CP_PeaceTime;
    }

    public String getCP_DispMoney() {
        return CP_DispMoney;
    }

    public void setCP_DispMoney(String CP_DispMoney) {
        this.CP_DispMoney = CP_DispMoney;
    }

    public String getCP_ActMoney() {
        return CP_ActMoney;
    }

    public void setCP_ActMoney(String CP_ActMoney) {
        this.CP_ActMoney = CP_ActMoney;
    }

    public String getCP_Attn() {
        return CP_Attn;
    }

    public void setCP_Attn(String CP_Attn) {
        this.CP_Attn = CP_Attn;
    }

    public String getCP_AttnPhone() {
        return CP_AttnPhone;
    }

    public void setCP_AttnPhone(String CP_AttnPhone) {
        this.CP_AttnPhone = CP_AttnPhone;
    }

    public String getCP_Head() {
        return CP_Head;
    }

    public void setCP_Head(String CP_Head) {
        this.CP_Head = CP_Head;
    }

    public String getCP_HeadPhone() {
        return CP_HeadPhone;
    }

    public void setCP_HeadPhone(String CP_HeadPhone) {
        this.CP_HeadPhone = CP_HeadPhone;
    }

    public String getCP_Process() {
        return CP_Process;
    }

    public void setCP_Process(String CP_Process) {
        this.CP_Process = CP_Process;
    }

    public String getCP_Reason() {
        return CP_Reason;
    }

    public void setCP_Reason(String CP_Reason) {
        this.CP_Reason = CP_Reason;
    }

    public String getU_Name() {
        return U_Name;
    }

    /**
     * Assigns the field directly rather than through this, since the parameter's lower-case name
     * already keeps it distinct from the field.
     */
    public void setU_Name(String u_Name) {
        U_Name = u_Name;
    }

    public String getXDepa_Code() {
        return XDepa_Code;
    }

    public void setXDepa_Code(String xDepa_Code) {
        XDepa_Code = xDepa_Code;
    }

    public String getXDepa_Name() {
        return XDepa_Name;
    }

    public void setXDepa_Name(String xDepa_Name) {
        XDepa_Name = xDepa_Name;
    }
}
