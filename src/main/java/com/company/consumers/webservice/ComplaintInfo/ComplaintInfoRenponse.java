/*
 * Turns the getComplaintInfo reply into complaint records. The constructor sets result to -1 and
 * errorReason to empty. parseSoapObject reads the first SOAP property as JSON and lets Gson build
 * a ComplaintInfoBean from it, which getmComplaintInfo returns. The bean holds a total and a Rows
 * list of ComplaintInfo objects, each a set of string fields with plain getters and setters.
 * parseSoapObject leaves result and errorReason unchanged, so they only move through their
 * setters.
 */
package com.company.consumers.webservice.ComplaintInfo;

import android.util.Log;

import com.company.consumers.engine.soap.Response;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class ComplaintInfoRenponse extends Response
{
    public static final String TAG = ComplaintInfoRenponse.class.getSimpleName();

    public int result;
    public String errorReason;

    /**
     * Null until parseSoapObject runs or setmComplaintInfo is called, so callers must parse first;
     * it is also null if the JSON text is the literal null.
     */
    private ComplaintInfoBean mComplaintInfo;

    public ComplaintInfoRenponse(SoapObject soapObject)
    {
        super(soapObject);
        this.result = -1;
        this.errorReason = "";
    }

    public ComplaintInfoBean getmComplaintInfo()
    {
        return mComplaintInfo;
    }

    public void setmComplaintInfo(ComplaintInfoBean mComplaintInfo)
    {
        // Lets the bean be replaced without parsing; a later parseSoapObject overwrites whatever
        // was set here.
        this.mComplaintInfo = mComplaintInfo;
    }

    @Override
    public void parseSoapObject()
    {
        Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());
        // Only property 0 is read; any further properties of the reply are ignored.
        String jsonStr = soapObj.getPropertyAsString(0);
        Log.i(TAG, "Look at target data,you can analysis,and content means : " + jsonStr);
        Gson gson = new Gson();
        // Gson fills fields whose names equal the JSON keys exactly and leaves the rest at their
        // defaults, so a reply {"total":1,"Rows":[{"appe_ShopName":"X"}]} gives total 1 and one
        // row with appe_ShopName "X" and every other field null.
        mComplaintInfo = gson.fromJson(jsonStr, ComplaintInfoBean.class);
    }

    public int getResult()
    {
        return result;
    }

    public void setResult(int result)
    {
        this.result = result;
    }

    public String getErrorReason()
    {
        return errorReason;
    }

    public void setErrorReason(String errorReason)
    {
        this.errorReason = errorReason;
    }

    /**
     * Public, so code outside this package can use the value getmComplaintInfo returns.
     */
    public class ComplaintInfoBean
    {
        /**
         * Read straight from the JSON key total; nothing here checks it against the size of Rows.
         */
        private int total;
        /**
         * Capital R: the JSON key must be Rows, and a reply using rows leaves this null.
         */
        private ArrayList<ComplaintInfo> Rows;

        public int getTotal()
        {
            return total;
        }

        public void setTotal(int total)
        {
            this.total = total;
        }

        public ArrayList<ComplaintInfo> getRows()
        {
            return Rows;
        }

        public void setRows(ArrayList<ComplaintInfo> rows)
        {
            Rows = rows;
        }
    }

    /**
     * Each field is a String, and Gson's string adapter also accepts JSON numbers and booleans, so
     * a key such as feed_DisputeMoney sent as 120.5 arrives as "120.5"; callers convert amounts
     * themselves.
     */
    public class ComplaintInfo
    {
        /**
         * Field names are the JSON keys, mixed case included, for example cP_Head and
         * cP_HeadPhone, so renaming a field breaks its mapping.
         */
        private String appe_CompanyName;
        private String feed_TortType;
        private String feed_DisputeMoney;
        private String feed_MediateResult;
        private String feed_NoPerform;
        private String feed_RedeemLoss;
        private String cP_Head;
        private String cP_HeadPhone;
        private String appe_ShopAsk;
        private String appe_Period;
        private String appe_ShopMoney;
        private String appe_ShopName;
        private String appe_ShopBrandName;
        private String appe_UserSex;
        private String appe_UserName;
        private String appe_UserRelationPhone;
        private String appe_ShopAddress;
        /**
         * Dates stay as the text the server sent; no date parsing happens here.
         */
        private String appe_ShopDate;

        public String getAppe_CompanyName()
        {
            return appe_CompanyName;
        }

        public void setAppe_CompanyName(String appe_CompanyName)
        {
            this.appe_CompanyName = appe_CompanyName;
        }

        public String getFeed_TortType()
        {
            return feed_TortType;
        }

        public void setFeed_TortType(String feed_TortType)
        {
            this.feed_TortType = feed_TortType;
        }

        public String getFeed_DisputeMoney()
        {
            return feed_DisputeMoney;
        }

        public void setFeed_DisputeMoney(String feed_DisputeMoney)
        {
            this.feed_DisputeMoney = feed_DisputeMoney;
        }

        public String getFeed_MediateResult()
        {
            return feed_MediateResult;
        }

        public void setFeed_MediateResult(String feed_MediateResult)
        {
            this.feed_MediateResult = feed_MediateResult;
        }

        public String getFeed_NoPerform()
        {
            return feed_NoPerform;
        }

        public void setFeed_NoPerform(String feed_NoPerform)
        {
            this.feed_NoPerform = feed_NoPerform;
        }

        public String getFeed_RedeemLoss()
        {
            return feed_RedeemLoss;
        }

        public void setFeed_RedeemLoss(String feed_RedeemLoss)
        {
            this.feed_RedeemLoss = feed_RedeemLoss;
        }

        public String getcP_Head()
        {
            return cP_Head;
        }

        public void setcP_Head(String cP_Head)
        {
            this.cP_Head = cP_Head;
        }

        public String getcP_HeadPhone()
        {
            return cP_HeadPhone;
        }

        public void setcP_HeadPhone(String cP_HeadPhone)
        {
            this.cP_HeadPhone = cP_HeadPhone;
        }

        public String getAppe_ShopAsk()
        {
            return appe_ShopAsk;
        }

        public void setAppe_ShopAsk(String appe_ShopAsk)
        {
            this.appe_ShopAsk = appe_ShopAsk;
        }

        public String getAppe_Period()
        {
            return appe_Period;
        }

        public void setAppe_Period(String appe_Period)
        {
            this.appe_Period = appe_Period;
        }

        public String getAppe_ShopMoney()
        {
            return appe_ShopMoney;
        }

        public void setAppe_ShopMoney(String appe_ShopMoney)
        {
            this.appe_ShopMoney = appe_ShopMoney;
        }

        public String getAppe_ShopName()
        {
            return appe_ShopName;
        }

        public void setAppe_ShopName(String appe_ShopName)
        {
            this.appe_ShopName = appe_ShopName;
        }

        public String getAppe_ShopBrandName()
        {
            return appe_ShopBrandName;
        }

        public void setAppe_ShopBrandName(String appe_ShopBrandName)
        {
            this.appe_ShopBrandName = appe_ShopBrandName;
        }

        public String getAppe_UserSex()
        {
            return appe_UserSex;
        }

        public void setAppe_UserSex(String appe_UserSex)
        {
            this.appe_UserSex = appe_UserSex;
        }

        public String getAppe_UserName()
        {
            return appe_UserName;
        }

        public void setAppe_UserName(String appe_UserName)
        {
            this.appe_UserName = appe_UserName;
        }

        public String getAppe_UserRelationPhone()
        {
            return appe_UserRelationPhone;
        }

        public void setAppe_UserRelationPhone(String appe_UserRelationPhone)
        {
            this.appe_UserRelationPhone = appe_UserRelationPhone;
        }

        public String getAppe_ShopAddress()
        {
            return appe_ShopAddress;
        }

        public void setAppe_ShopAddress(String appe_ShopAddress)
        {
            this.appe_ShopAddress = appe_ShopAddress;
        }

        public String getAppe_ShopDate()
        {
            return appe_ShopDate;
        }

        public void setAppe_ShopDate(String appe_ShopDate)
        {
            this.appe_ShopDate = appe_ShopDate;
        }
    }
}
