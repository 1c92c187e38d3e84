/*
 * Turns the getMessageList reply into a list of MessageListInfo items. parseSoapObject takes the
 * first property of the SOAP reply as a JSON string and lets Gson map it onto MessageListBean. It
 * then replaces messageListInfos with that bean's Rows list, which callers read through
 * getMessageListInfos.
 */
package com.company.consumers.webservice.MessageList;

import android.util.Log;

import com.company.consumers.engine.soap.Response;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class MessageListRenponse extends Response {

    public final static String TAG = MessageListRenponse.class.getSimpleName();

    /**
     * Starts as an empty list, so reads before parsing return no items rather than null. Parsing
     * replaces the whole list instead of appending to it.
     */
    private ArrayList<MessageListInfo> messageListInfos = new ArrayList<MessageListInfo>();

    public MessageListRenponse(SoapObject obj) {
        super(obj);
    }

    public ArrayList<MessageListInfo> getMessageListInfos() {
        return messageListInfos;
    }

    public void setMessageListInfos(ArrayList<MessageListInfo> messageListInfos) {
        this.messageListInfos = messageListInfos;
    }

    @Override
    public void parseSoapObject() {
        Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());
        String jsonStr = soapObj.getPropertyAsString(0);
        Log.i(TAG, "Look at target data,you can analysis,and content means : " + jsonStr);
        Gson gson = new Gson();
        // Gson matches JSON keys to field names, so the reply must use the key Rows with that
        // exact case. If fromJson returns null, the getRows call throws a NullPointerException.
        MessageListBean mMessageList = gson.fromJson(jsonStr, MessageListBean.class);
        // When the JSON has no Rows key, getRows returns null and the stored list becomes null, so
        // later reads return null instead of an empty list.
        setMessageListInfos(mMessageList.getRows());
    }

    class MessageListBean {
        private int total;
        private ArrayList<MessageListInfo> Rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public ArrayList<MessageListInfo> getRows() {
            return Rows;
        }

        public void setRows(ArrayList<MessageListInfo> rows) {
            Rows = rows;
        }
    }

    /**
     * Gson fills these fields from each row object by their exact names. The praise count and
     * picture address stay strings and are not parsed.
     */
    public class MessageListInfo {
        private String JoinDate;
        private String pub_Code;
        private String pub_Content;
        private String pub_Title;
        private String pub_Praise; // 点赞次数
        private String pub_Pic; // 图片地址

        public String getJoinDate() {
            return JoinDate;
        }

        public void setJoinDate(String joinDate) {
            JoinDate = joinDate;
        }

        public String getPub_Code() {
            return pub_Code;
        }

        public void setPub_Code(String pub_Code) {
            this.pub_Code = pub_Code;
        }

        public String getPub_Content() {
            return pub_Content;
        }

        public void setPub_Content(String pub_Content) {
            this.pub_Content = pub_Content;
        }

        public String getPub_Title() {
            return pub_Title;
        }

        public void setPub_Title(String pub_Title) {
            this.pub_Title = pub_Title;
        }

        public String getPub_Praise() {
            return pub_Praise;
        }

        public void setPub_Praise(String pub_Praise) {
            this.pub_Praise = pub_Praise;
        }

        public String getPub_Pic() {
            return pub_Pic;
        }

        public void setPub_Pic(String pub_Pic) {
            this.pub_Pic = pub_Pic;
        }
    }
}
