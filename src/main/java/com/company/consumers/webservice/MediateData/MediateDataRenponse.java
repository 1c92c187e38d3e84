/*
 * Turns the service reply to a mediation submit into a success flag: parseSoapObject reads the
 * first property of the inherited soapObj as text and sets flag when that text is exactly "true".
 */
package com.company.consumers.webservice.MediateData;

import android.util.Log;

import com.company.consumers.engine.soap.Response;

import org.ksoap2.serialization.SoapObject;

/**
 * 提交调解数据之后，返回处理结果
 */

public class MediateDataRenponse extends Response {
    public static final String TAG = MediateDataRenponse.class.getSimpleName();
    public int result = -1;  // 获取结果集的状态码
    public String errorReason = ""; // 获取的错误信息
    private boolean flag = false; // 是否提交成功


    public MediateDataRenponse (SoapObject soapObject) {
        super (soapObject);
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * 对返回的SOAP结构进行解析，获取提交结果
     * */
    @Override
    public void parseSoapObject() {

        Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());

        String jsonStr = soapObj.getPropertyAsString(0);

        Log.i(TAG, "Look at target data,you can analysis,and content means : " + jsonStr);

        // 服务端返回 "true" 表示提交成功
        if ("true".equals(jsonStr)) {
            setFlag(true);
        }

    }
}
