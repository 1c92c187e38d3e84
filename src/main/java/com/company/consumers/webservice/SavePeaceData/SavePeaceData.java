/*
 * Carries the values of one save for the savePeaceData call as fourteen strings. Each value is
 * paired with a static string that gives the parameter name it is sent under. Instance getters and
 * setters read and write the values. Static getters and setters read and replace the names, which
 * are shared by every instance and every request built afterwards. toString lists all fourteen
 * values for logging.
 */
package com.company.consumers.webservice.SavePeaceData;

/** 
 * 安心工单维护
 */
public class SavePeaceData {
	/**
	 * Every value field starts as null and stays null until its setter runs. Nothing here checks
	 * or trims input, so an empty or null string is kept exactly as given.
	 */
	private String 	cp_Appe_Code;
	private String 	cp_Results;
	private String 	cp_PeaceTime;
	private String 	cp_DispMoney;
	private String 	cp_ActMoney;
	private String 	cp_Attn;
	private String 	cp_AttnPhone;
	private String 	cp_Head;
	private String 	cp_HeadPhone;
	private String 	cp_Process;
	private String 	cp_Reason;
	private String 	u_Name;
	private String 	xDepa_Code;
	private String 	xDepa_Name;

	/**
	 * Each static name equals its field's name, so cp_Appe_Code is sent under "cp_Appe_Code". The
	 * names are public, static and not final, so reassigning one, directly or through its static
	 * setter, renames that parameter for every object in the process.
	 */
	public static String mCP_Appe_Code = "cp_Appe_Code";
	public static String mCP_Results 	= "cp_Results";
	public static String mCP_PeaceTime = "cp_PeaceTime";
	public static String mCP_DispMoney = "cp_DispMoney";
	public static String mCP_ActMoney 	= "cp_ActMoney";
	public static String mCP_Attn		= "cp_Attn";
	public static String mCP_AttnPhone = "cp_AttnPhone";
	public static String mCP_Head		= "cp_Head";
	public static String mCP_HeadPhone = "cp_HeadPhone";
	public static String mCP_Process 	= "cp_Process";
	public static String mCP_Reason	= "cp_Reason";
	public static String mU_Name		= "u_Name";
	public static String mXDepa_Code 	= "xDepa_Code";
	public static String mXDepa_Name 	= "xDepa_Name";

	/**
	 * Fields are joined in declaration order, and a field that was never set prints as null, for
	 * example "SavePeaceData [cp_Appe_Code=null, cp_Results=null, ...".
	 */
	@Override
	public String toString() {
		return "SavePeaceData [cp_Appe_Code=" + cp_Appe_Code + ", cp_Results="
				+ cp_Results + ", cp_PeaceTime=" + cp_PeaceTime
				+ ", cp_DispMoney=" + cp_DispMoney + ", cp_ActMoney="
				+ cp_ActMoney + ", cp_Attn=" + cp_Attn + ", cp_AttnPhone="
				+ cp_AttnPhone + ", cp_Head=" + cp_Head + ", cp_HeadPhone="
				+ cp_HeadPhone + ", cp_Process=" + cp_Process + ", cp_Reason="
				+ cp_Reason + ", u_Name=" + u_Name + ", xDepa_Code="
				+ xDepa_Code + ", xDepa_Name=" + xDepa_Name + "]";
	}
	/**
	 * Each getter returns the stored reference and each setter replaces it, with no copying or
	 * validation.
	 */
	public String getCp_Appe_Code() {
		return cp_Appe_Code;
	}
	public void setCp_Appe_Code(String cp_Appe_Code) {
		this.cp_Appe_Code = cp_Appe_Code;
	}
	public String getCp_Results() {
		return cp_Results;
	}
	public void setCp_Results(String cp_Results) {
		this.cp_Results = cp_Results;
	}
	/**
	 * cp_PeaceTime, cp_DispMoney and cp_ActMoney are kept as plain strings, so the date or amount
	 * format is whatever the caller passes.
	 */
	public String getCp_PeaceTime() {
		return cp_PeaceTime;
	}
	public void setCp_PeaceTime(String cp_PeaceTime) {
		this.cp_PeaceTime = cp_PeaceTime;
	}
	public String getCp_DispMoney() {
		return cp_DispMoney;
	}
	public void setCp_DispMoney(String cp_DispMoney) {
		this.cp_DispMoney = cp_DispMoney;
	}
	public String getCp_ActMoney() {
		return cp_ActMoney;
	}
	public void setCp_ActMoney(String cp_ActMoney) {
		this.cp_ActMoney = cp_ActMoney;
	}
	public String getCp_Attn() {
		return cp_Attn;
	}
	public void setCp_Attn(String cp_Attn) {
		this.cp_Attn = cp_Attn;
	}
	public String getCp_AttnPhone() {
		return cp_AttnPhone;
	}
	public void setCp_AttnPhone(String cp_AttnPhone) {
		this.cp_AttnPhone = cp_AttnPhone;
	}
	public String getCp_Head() {
		return cp_Head;
	}
	public void setCp_Head(String cp_Head) {
		this.cp_Head = cp_Head;
	}
	public String getCp_HeadPhone() {
		return cp_HeadPhone;
	}
	public void setCp_HeadPhone(String cp_HeadPhone) {
		this.cp_HeadPhone = cp_HeadPhone;
	}
	public String getCp_Process() {
		return cp_Process;
	}
	public void setCp_Process(String cp_Process) {
		this.cp_Process = cp_Process;
	}
	public String getCp_Reason() {
		return cp_Reason;
	}
	public void setCp_Reason(String cp_Reason) {
		this.cp_Reason = cp_Reason;
	}
	public String getU_Name() {
		return u_Name;
	}
	public void setU_Name(String u_Name) {
		this.u_Name = u_Name;
	}
	/**
	 * The department accessors use a lowercase x after get and set, so callers must spell them
	 * getxDepa_Code and setxDepa_Code.
	 */
	public String getxDepa_Code() {
		return xDepa_Code;
	}
	public void setxDepa_Code(String xDepa_Code) {
		this.xDepa_Code = xDepa_Code;
	}
	public String getxDepa_Name() {
		return xDepa_Name;
	}
	public void setxDepa_Name(String xDepa_Name) {
		this.xDepa_Name = xDepa_Name;
	}
	/**
	 * These static accessors read and write class-wide names rather than this object's values.
	 */
	public static String getmCP_Appe_Code() {
		return mCP_Appe_Code;
	}
	/**
	 * A replaced name applies to requests built after the call, because SavePeaceDataRequest reads
	 * the names only when it assembles its envelope.
	 */
	public static void setmCP_Appe_Code(String mCP_Appe_Code) {
		SavePeaceData.mCP_Appe_Code = mCP_Appe_Code;
	}
	public static String getmCP_Results() {
		return mCP_Results;
	}
	public static void setmCP_Results(String mCP_Results) {
		SavePeaceData.mCP_Results = mCP_Results;
	}
	public static String getmCP_PeaceTime() {
		return mCP_PeaceTime;
	}
	public static void setmCP_PeaceTime(String mCP_PeaceTime) {
		SavePeaceData.mCP_PeaceTime = mCP_PeaceTime;
	}
	public static String getmCP_DispMoney() {
		return mCP_DispMoney;
	}
	public static void setmCP_DispMoney(String mCP_DispMoney) {
		SavePeaceData.mCP_DispMoney = mCP_DispMoney;
	}
	public static String getmCP_ActMoney() {
		return mCP_ActMoney;
	}
	public static void setmCP_ActMoney(String mCP_ActMoney) {
		SavePeaceData.mCP_ActMoney = mCP_ActMoney;
	}
	public static String getmCP_Attn() {
		return mCP_Attn;
	}
	public static void setmCP_Attn(String mCP_Attn) {
		SavePeaceData.mCP_Attn = mCP_Attn;
	}
	public static String getmCP_AttnPhone() {
		return mCP_AttnPhone;
	}
	public static void setmCP_AttnPhone(String mCP_AttnPhone) {
		SavePeaceData.mCP_AttnPhone = mCP_AttnPhone;
	}
	public static String getmCP_Head() {
		return mCP_Head;
	}
	public static void setmCP_Head(String mCP_Head) {
		SavePeaceData.mCP_Head = mCP_Head;
	}
	public static String getmCP_HeadPhone() {
		return mCP_HeadPhone;
	}
	public static void setmCP_HeadPhone(String mCP_HeadPhone) {
		SavePeaceData.mCP_HeadPhone = mCP_HeadPhone;
	}
	public static String getmCP_Process() {
		return mCP_Process;
	}
	public static void setmCP_Process(String mCP_Process) {
		SavePeaceData.mCP_Process = mCP_Process;
	}
	public static String getmCP_Reason() {
		return mCP_Reason;
	}
	public static void setmCP_Reason(String mCP_Reason) {
		SavePeaceData.mCP_Reason = mCP_Reason;
	}
	public static String getmU_Name() {
		return mU_Name;
	}
	public static void setmU_Name(String mU_Name) {
		SavePeaceData.mU_Name = mU_Name;
	}
	public static String getmXDepa_Code() {
		return mXDepa_Code;
	}
	public static void setmXDepa_Code(String mXDepa_Code) {
		SavePeaceData.mXDepa_Code = mXDepa_Code;
	}
	public static String getmXDepa_Name() {
		return mXDepa_Name;
	}
	public static void setmXDepa_Name(String mXDepa_Name) {
		SavePeaceData.mXDepa_Name = mXDepa_Name;
	}
}
