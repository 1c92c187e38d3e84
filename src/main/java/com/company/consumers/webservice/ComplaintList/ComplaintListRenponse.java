/*
 * Turns the SOAP reply of the complaint-list call into typed objects. The constructor hands the
 * SoapObject to the base class, then parseSoapObject reads the first property as a JSON string and
 * lets Gson map it onto ComplaintListBean. That bean holds a total count and a list of
 * ComplaintListInfo rows. Callers read the result through getmComplaintList, which returns null
 * until parseSoapObject or the setter has assigned it.
 */
package com.company.consumers.webservice.ComplaintList;

import android.util.Log;

import com.company.consumers.engine.soap.Response;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * 投诉列表 响应类
 *
 */
public class ComplaintListRenponse extends Response {
    /** 类的名字 */
    public static final String TAG = ComplaintListRenponse.class.getSimpleName();

    private ComplaintListBean mComplaintList;

    public ComplaintListRenponse(SoapObject soap) {
        super(soap);
    }

    @Override
    public void parseSoapObject() {
        Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());
        // Only property 0 is read, so the service must return the whole list as one JSON string in
        // that slot; any further properties are ignored.
        String jsonStr = soapObj.getPropertyAsString(0);
        Gson gson = new Gson();
        // Gson binds JSON keys to field names exactly, so absent keys leave fields at 0 or null. A
        // null string yields a null bean, and malformed JSON throws out of this method.
        mComplaintList = gson.fromJson(jsonStr, ComplaintListBean.class);
    }

    public class ComplaintListBean {
        private int total;
        /**
         * The capital R matters: Gson binds this field to a JSON key spelled "Rows", and the list
         * stays null when that key is absent.
         */
        private ArrayList<ComplaintListInfo> Rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public ArrayList<ComplaintListInfo> getRows() {
            return Rows;
        }

        public void setRows(ArrayList<ComplaintListInfo> rows) {
            Rows = rows;
        }

    }

    /**
     * 投诉列表信息
     *
     */
    public class ComplaintListInfo {
        /** 提诉反馈 */
        private String appe_ShopAsk;
        /** 商店名称 */
        private String appe_ShopName;
        /** 投诉代号 */
        private String appe_Code;
        /** 品牌名称 */
        private String appe_ShopBrandName;

        public String getAppe_ShopAsk() {
            return appe_ShopAsk;
        }

        public void setAppe_ShopAsk(String appe_ShopAsk) {
            this.appe_ShopAsk = appe_ShopAsk;
        }

        public String getAppe_ShopName() {
            return appe_ShopName;
        }

        public void setAppe_ShopName(String appe_ShopName) {
            this.appe_ShopName = appe_ShopName;
        }

        public String getAppe_Code() {
            return appe_Code;
        }

        public void setAppe_Code(String appe_Code) {
            this.appe_Code = appe_Code;
        }

        public String getAppe_ShopBrandName() {
            return appe_ShopBrandName;
        }

        public void setAppe_ShopBrandName(String appe_ShopBrandName) {
            this.appe_ShopBrandName = appe_ShopBrandName;
        }

    }

    /**
     * Returns null when no parse has run or the reply string was null, so callers must check
     * before reading getRows.
     */
    public ComplaintListBean getmComplaintList() {
        return mComplaintList;
    }

    public void setmComplaintList(ComplaintListBean mComplaintList) {
        this.mComplaintList = mComplaintList;
    }

}
