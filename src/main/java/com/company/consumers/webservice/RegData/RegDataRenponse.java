/*
 * Reads the reply of the saveRegData call and reduces it to a result code. The code is 0 when the
 * first property is the text true; otherwise it stays at its initial -1.
 */
package com.company.consumers.webservice.RegData;

import android.util.Log;

import com.company.consumers.engine.soap.Response;

import org.ksoap2.serialization.SoapObject;

public class RegDataRenponse extends Response {
    public static final String TAG = RegDataRenponse.class.getSimpleName();

    public int result = -1; // 请求结果

    public RegDataRenponse(SoapObject soapObject) {
        super(soapObject);
    }

    @Override
    public void parseSoapObject() {
        Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());
        String jsonStr = soapObj.getPropertyAsString(0);
        Log.i(TAG, "Look at target data,you can analysis,and content means : " + jsonStr);
        // The comparison is exact and case-sensitive, so True, false or an empty string all leave
        // result at -1.
        if ("true".equals(jsonStr)) {
            result = 0;
        }
    }

    public int getResult() {
        return result;
    }
}
