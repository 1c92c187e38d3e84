/*
 * Stores the first property of the getShare reply as a raw string. result starts as "" and is
 * replaced by any non-null reply string, including an empty one.
 */
package com.company.consumers.webservice.GetShare;

import android.util.Log;

import com.company.consumers.engine.soap.Response;

import org.ksoap2.serialization.SoapObject;

/**
 * Soap响应类
 */
public class GetShareRenponse extends Response {

    /** 类的名字 */
    public static final String TAG = GetShareRenponse.class.getSimpleName();
    
    String result = "";

    public GetShareRenponse(SoapObject soap) {
        super(soap);
    }

    @Override
    public void parseSoapObject() {
        Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());
        String jsonStr = soapObj.getPropertyAsString(0);
        Log.i(TAG, "Look at target data,you can analysis,and content means : " + jsonStr);
        // Only null is filtered here, so an empty reply still overwrites result with "".
        if(jsonStr != null){
            result = jsonStr;
        }
    }
    
    public String getResult(){
        return result;
    }
}
