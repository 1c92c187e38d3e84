/*
 * Holds one mediation case record as twenty-three String values, paired with twenty-three static
 * strings that name each value when it is sent. MediateDataRequest reads every key through a
 * static getter and every value through the matching instance getter, then adds them as SOAP
 * properties in field order. Instance fields belong to one record, while the key names are shared
 * by every record in the process. No value is parsed, trimmed or validated here, so text set on a
 * record reaches the request unchanged, and fields never set stay null.
 */
package com.company.consumers.webservice.MediateData;

/**
 * 调解数据的Model类
 */

public class MediateData {
    /**
     * Every value, including the date and money fields below, is kept as raw text; a caller that
     * needs a number or a date must convert it elsewhere, and must format it as the service
     * accepts before calling the setter.
     */
    private String feed_Appe_Code; // 案件编号
    private String feed_MediateResult; // 调解结果
    /**
     * No date format is enforced, so the request sends whatever string was set here.
     */
    private String feed_MediateDate; // 调解完成日期（达成调解协议、失败、撤诉）
    private String feed_TortType; // 构成侵权
    private String feed_MediateBookNum; // 调解书/文号
    private String feed_NoPerform; // 不履行调解协议（直接转执行）
    /**
     * Stays a String even though it holds an amount, so no rounding, unit change or digit check
     * happens in this class and the exact text set is what gets sent.
     */
    private String feed_DisputeMoney; // 诉争金额（调解书认定）（万元）
    private String feed_RedeemLoss; // 减轻侵权人经济负担（多赔、无赔）
    private String feed_CheatSign; // 侵权恶意
    private String feed_DoubleMoney; // 惩罚性赔偿（双倍）
    private String feed_SpiritMoney; // 精神损害金额（万元）
    private String feed_TransDepa; // 转交部门
    /**
     * Accept or not-accept and the reason in feed_NotReason are separate fields; nothing here ties
     * them together, so a caller can set both, one or neither.
     */
    private String feed_AcceptType; // 受理/不受理
    private String feed_HelpType; // 帮助类型
    private String feed_AgentPer; // 受理人员
    /**
     * Plain text with no set of allowed states defined in this class.
     */
    private String feed_State; // 状态
    private String feed_AgentPhone; // 电话
    private String feed_Content; // 摘要
    private String feed_NotReason; // 不受理原因
    private String feed_IsPunish; // 是否处罚（投诉）

    /**
     * These three identify the submitting user and department; they travel in the same SOAP call
     * as the case fields and are added after feed_IsPunish.
     */
    private String u_Name; // 用户姓名
    private String xDepa_Code; // 执行人（当前用户）
    private String xDepa_Name; // 部门名称（执行人）

    /**
     * Each static key equals its field's name character for character, and MediateDataRequest uses
     * it as the SOAP property name, so editing one of these strings renames that parameter in the
     * request and the service must accept the new name.
     */
    public static String mFeed_Appe_Code = "feed_Appe_Code"; // 案件编号
    public static String mFeed_MediateResult = "feed_MediateResult"; // 调解结果
    public static String mFeed_MediateDate = "feed_MediateDate"; // 调解完成日期（达成调解协议、失败、撤诉）
    public static String mFeed_TortType = "feed_TortType"; // 构成侵权
    public static String mFeed_MediateBookNum = "feed_MediateBookNum"; // 调解书/文号
    public static String mFeed_NoPerform = "feed_NoPerform"; // 不履行调解协议（直接转执行）
    public static String mFeed_DisputeMoney = "feed_DisputeMoney"; // 诉争金额（调解书认定）（万元）
    public static String mFeed_RedeemLoss = "feed_RedeemLoss"; // 减轻侵权人经济负担（多赔、无赔）
    public static String mFeed_CheatSign = "feed_CheatSign"; // 侵权恶意
    public static String mFeed_DoubleMoney = "feed_DoubleMoney"; // 惩罚性赔偿（双倍）
    public static String mFeed_SpiritMoney = "feed_SpiritMoney"; // 精神损害金额（万元）
    public static String mFeed_TransDepa = "feed_TransDepa"; // 转交部门
    public static String mFeed_AcceptType = "feed_AcceptType"; // 受理/不受理
    public static String mFeed_HelpType = "feed_HelpType"; // 帮助类型
    public static String mFeed_AgentPer = "feed_AgentPer"; // 受理人员
    public static String mFeed_State = "feed_State"; // 状态
    public static  String mFeed_AgentPhone = "feed_AgentPhone"; // 电话
    public static String mFeed_Content = "feed_Content"; // 摘要
    public static String mFeed_NotReason = "feed_NotReason"; // 不受理原因
    public static  String mFeed_IsPunish = "feed_IsPunish"; // 是否处罚（投诉）
    /**
     * u_Name and the two xDepa keys follow the same rule, and their case must stay as written; for
     * example, xDepa_Code starts with a lowercase x exactly like its field.
     */
    public static  String mU_Name = "u_Name"; // 用户姓名
    public static  String mXDepa_Code = "xDepa_Code"; // 执行人（当前用户）
    public static  String mXDepa_Name = "xDepa_Name"; // 部门名称（执行人）

    /**
     * Lists all twenty-three instance values in declaration order for logging; a null field prints
     * as the text null, and the static key names are left out because they are the same for every
     * record.
     */
    @Override
    public String toString() {
        return "MediateData [feed_Appe_Code=" + feed_Appe_Code + ", feed_MediateResult=" + feed_MediateResult
                + ", feed_MediateDate=" + feed_MediateDate + ", feed_TortType=" + feed_TortType
                + ", feed_MediateBookNum=" + feed_MediateBookNum + ", feed_NoPerform=" + feed_NoPerform
                + ", feed_DisputeMoney=" + feed_DisputeMoney + ", feed_RedeemLoss=" + feed_RedeemLoss
                + ", feed_CheatSign=" + feed_CheatSign + ", feed_DoubleMoney=" + feed_DoubleMoney
                + ", feed_SpiritMoney=" + feed_SpiritMoney + ", feed_TransDepa=" + feed_TransDepa + ", feed_AcceptType="
                + feed_AcceptType + ", feed_HelpType=" + feed_HelpType + ", feed_AgentPer=" + feed_AgentPer
                + ", feed_State=" + feed_State + ", feed_AgentPhone=" + feed_AgentPhone + ", feed_Content="
                + feed_Content + ", feed_NotReason=" + feed_NotReason + ", feed_IsPunish=" + feed_IsPunish
                + ", u_Name=" + u_Name + ", xDepa_Code=" + xDepa_Code + ", xDepa_Name=" + xDepa_Name + "]";
    }

    /**
     * The instance getters and setters store and return the value as given with no checks; null is
     * accepted and is passed on to the request as that property's value.
     */
    public String getFeed_Appe_Code() {
        return feed_Appe_Code;
    }

    /**
     * The case code is the first property a request adds, yet it is set like any other field and
     * may be left null.
     */
    public void setFeed_Appe_Code(String feed_Appe_Code) {
        this.feed_Appe_Code = feed_Appe_Code;
    }

    public String getFeed_MediateResult() {
        return feed_MediateResult;
    }

    public void setFeed_MediateResult(String feed_MediateResult) {
        this.feed_MediateResult = feed_MediateResult;
    }

    public String getFeed_MediateDate() {
        return feed_MediateDate;
    }

    public void setFeed_MediateDate(String feed_MediateDate) {
        this.feed_MediateDate = feed_MediateDate;
    }

    public String getFeed_TortType() {
        return feed_TortType;
    }

    public void setFeed_TortType(String feed_TortType) {
        this.feed_TortType = feed_TortType;
    }

    public String getFeed_MediateBookNum() {
        return feed_MediateBookNum;
    }

    public void setFeed_MediateBookNum(String feed_MediateBookNum) {
        this.feed_MediateBookNum = feed_MediateBookNum;
    }

    public String getFeed_NoPerform() {
        return feed_NoPerform;
    }

    public void setFeed_NoPerform(String feed_NoPerform) {
        this.feed_NoPerform = feed_NoPerform;
    }

    public String getFeed_DisputeMoney() {
        return feed_DisputeMoney;
    }

    public void setFeed_DisputeMoney(String feed_DisputeMoney) {
        this.feed_DisputeMoney = feed_DisputeMoney;
    }

    public String getFeed_RedeemLoss() {
        return feed_RedeemLoss;
    }

    public void setFeed_RedeemLoss(String feed_RedeemLoss) {
        this.feed_RedeemLoss = feed_RedeemLoss;
    }

    public String getFeed_CheatSign() {
        return feed_CheatSign;
    }

    public void setFeed_CheatSign(String feed_CheatSign) {
        this.feed_CheatSign = feed_CheatSign;
    }

    public String getFeed_DoubleMoney() {
        return feed_DoubleMoney;
    }

    public void setFeed_DoubleMoney(String feed_DoubleMoney) {
        this.feed_DoubleMoney = feed_DoubleMoney;
    }

    public String getFeed_SpiritMoney() {
        return feed_SpiritMoney;
    }

    public void setFeed_SpiritMoney(String feed_SpiritMoney) {
        this.feed_SpiritMoney = feed_SpiritMoney;
    }

    public String getFeed_TransDepa() {
        return feed_TransDepa;
    }

    public void setFeed_TransDepa(String feed_TransDepa) {
        this.feed_TransDepa = feed_TransDepa;
    }

    public String getFeed_AcceptType() {
        return feed_AcceptType;
    }

    public void setFeed_AcceptType(String feed_AcceptType) {
        this.feed_AcceptType = feed_AcceptType;
    }

    public String getFeed_HelpType() {
        return feed_HelpType;
    }

    public void setFeed_HelpType(String feed_HelpType) {
        this.feed_HelpType = feed_HelpType;
    }

    public String getFeed_AgentPer() {
        return feed_AgentPer;
    }

    public void setFeed_AgentPer(String feed_AgentPer) {
        this.feed_AgentPer = feed_AgentPer;
    }

    public String getFeed_State() {
        return feed_State;
    }

    public void setFeed_State(String feed_State) {
        this.feed_State = feed_State;
    }

    public String getFeed_AgentPhone() {
        return feed_AgentPhone;
    }

    public void setFeed_AgentPhone(String feed_AgentPhone) {
        this.feed_AgentPhone = feed_AgentPhone;
    }

    public String getFeed_Content() {
        return feed_Content;
    }

    public void setFeed_Content(String feed_Content) {
        this.feed_Content = feed_Content;
    }

    public String getFeed_NotReason() {
        return feed_NotReason;
    }

    public void setFeed_NotReason(String feed_NotReason) {
        this.feed_NotReason = feed_NotReason;
    }

    public String getFeed_IsPunish() {
        return feed_IsPunish;
    }

    public void setFeed_IsPunish(String feed_IsPunish) {
        this.feed_IsPunish = feed_IsPunish;
    }

    public String getU_Name() {
        return u_Name;
    }

    public void setU_Name(String u_Name) {
        this.u_Name = u_Name;
    }

    /**
     * Accessor names for the xDepa fields keep the field spelling after get or set, such as
     * getxDepa_Code, and MediateDataRequest calls them by these exact names, so renaming one means
     * changing the request too.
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
     * The static accessors read and replace the shared key names. A set here applies to every
     * MediateData and to every request whose createRequest runs afterwards, because the key is
     * read at build time rather than stored per record; for example, calling setmFeed_State with
     * another name makes all later requests send the state value under that name.
     */
    public static String getmFeed_Appe_Code() {
        return mFeed_Appe_Code;
    }

    public static void setmFeed_Appe_Code(String mFeed_Appe_Code) {
        MediateData.mFeed_Appe_Code = mFeed_Appe_Code;
    }

    public static String getmFeed_MediateResult() {
        return mFeed_MediateResult;
    }

    public static void setmFeed_MediateResult(String mFeed_MediateResult) {
        MediateData.mFeed_MediateResult = mFeed_MediateResult;
    }

    public static String getmFeed_MediateDate() {
        return mFeed_MediateDate;
    }

    public static void setmFeed_MediateDate(String mFeed_MediateDate) {
        MediateData.mFeed_MediateDate = mFeed_MediateDate;
    }

    public static String getmFeed_TortType() {
        return mFeed_TortType;
    }

    public static void setmFeed_TortType(String mFeed_TortType) {
        MediateData.mFeed_TortType = mFeed_TortType;
    }

    public static String getmFeed_MediateBookNum() {
        return mFeed_MediateBookNum;
    }

    public static void setmFeed_MediateBookNum(String mFeed_MediateBookNum) {
        MediateData.mFeed_MediateBookNum = mFeed_MediateBookNum;
    }

    public static String getmFeed_NoPerform() {
        return mFeed_NoPerform;
    }

    public static void setmFeed_NoPerform(String mFeed_NoPerform) {
        MediateData.mFeed_NoPerform = mFeed_NoPerform;
    }

    public static String getmFeed_DisputeMoney() {
        return mFeed_DisputeMoney;
    }

    public static void setmFeed_DisputeMoney(String mFeed_DisputeMoney) {
        MediateData.mFeed_DisputeMoney = mFeed_DisputeMoney;
    }

    public static String getmFeed_RedeemLoss() {
        return mFeed_RedeemLoss;
    }

    public static void setmFeed_RedeemLoss(String mFeed_RedeemLoss) {
        MediateData.mFeed_RedeemLoss = mFeed_RedeemLoss;
    }

    public static String getmFeed_CheatSign() {
        return mFeed_CheatSign;
    }

    public static void setmFeed_CheatSign(String mFeed_CheatSign) {
        MediateData.mFeed_CheatSign = mFeed_CheatSign;
    }

    public static String getmFeed_DoubleMoney() {
        return mFeed_DoubleMoney;
    }

    public static void setmFeed_DoubleMoney(String mFeed_DoubleMoney) {
        MediateData.mFeed_DoubleMoney = mFeed_DoubleMoney;
    }

    public static String getmFeed_SpiritMoney() {
        return mFeed_SpiritMoney;
    }

    public static void setmFeed_SpiritMoney(String mFeed_SpiritMoney) {
        MediateData.mFeed_SpiritMoney = mFeed_SpiritMoney;
    }

    public static String getmFeed_TransDepa() {
        return mFeed_TransDepa;
    }

    public static void setmFeed_TransDepa(String mFeed_TransDepa) {
        MediateData.mFeed_TransDepa = mFeed_TransDepa;
    }

    public static String getmFeed_AcceptType() {
        return mFeed_AcceptType;
    }

    public static void setmFeed_AcceptType(String mFeed_AcceptType) {
        MediateData.mFeed_AcceptType = mFeed_AcceptType;
    }

    public static String getmFeed_HelpType() {
        return mFeed_HelpType;
    }

    public static void setmFeed_HelpType(String mFeed_HelpType) {
        MediateData.mFeed_HelpType = mFeed_HelpType;
    }

    public static String getmFeed_AgentPer() {
        return mFeed_AgentPer;
    }

    public static void setmFeed_AgentPer(String mFeed_AgentPer) {
        MediateData.mFeed_AgentPer = mFeed_AgentPer;
    }

    public static String getmFeed_State() {
        return mFeed_State;
    }

    public static void setmFeed_State(String mFeed_State) {
        MediateData.mFeed_State = mFeed_State;
    }

    public static String getmFeed_AgentPhone() {
        return mFeed_AgentPhone;
    }

    public static void setmFeed_AgentPhone(String mFeed_AgentPhone) {
        MediateData.mFeed_AgentPhone = mFeed_AgentPhone;
    }

    public static String getmFeed_Content() {
        return mFeed_Content;
    }

    public static void setmFeed_Content(String mFeed_Content) {
        MediateData.mFeed_Content = mFeed_Content;
    }

    public static String getmFeed_NotReason() {
        return mFeed_NotReason;
    }

    public static void setmFeed_NotReason(String mFeed_NotReason) {
        MediateData.mFeed_NotReason = mFeed_NotReason;
    }

    public static String getmFeed_IsPunish() {
        return mFeed_IsPunish;
    }

    public static void setmFeed_IsPunish(String mFeed_IsPunish) {
        MediateData.mFeed_IsPunish = mFeed_IsPunish;
    }

    /**
     * The last three keys belong to the user and department fields and are sent after the twenty
     * case keys.
     */
    public static String getmU_Name() {
        return mU_Name;
    }

    public static void setmU_Name(String mU_Name) {
        MediateData.mU_Name = mU_Name;
    }

    public static String getmXDepa_Code() {
        return mXDepa_Code;
    }

    public static void setmXDepa_Code(String mXDepa_Code) {
        MediateData.mXDepa_Code = mXDepa_Code;
    }

    public static String getmXDepa_Name() {
        return mXDepa_Name;
    }

    /**
     * Last of the static setters; the order in which keys go into a request is fixed by
     * MediateDataRequest, not by the order of these methods.
     */
    public static void setmXDepa_Name(String mXDepa_Name) {
        MediateData.mXDepa_Name = mXDepa_Name;
    }

}
