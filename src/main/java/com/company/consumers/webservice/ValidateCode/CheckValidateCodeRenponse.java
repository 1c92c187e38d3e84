/*
 * Maps the CheckValidateCode reply to a status code. result starts at -1, and parseSoapObject sets
 * it to 0 only when the reply's first property is exactly "true".
 */
package com.company.consumers.webservice.ValidateCode;

import android.util.Log;

import com.company.consumers.engine.soap.Response;

import org.ksoap2.serialization.SoapObject;

public class CheckValidateCodeRenponse extends Response {
    public static final String TAG = CheckValidateCodeRenponse.class
            .getSimpleName();

    public int result = -1;

    public int getResult() {
        return result;
    }

    public CheckValidateCodeRenponse(SoapObject soapObject) {
        super(soapObject);
    }


    @Override
    public void parseSoapObject() {
        Log.e(TAG, "soapObj.getPropertyCount()---->" + soapObj.toString());
        String jsonStr = soapObj.getPropertyAsString(0);
        Log.i(TAG, "Look at target data,you can analysis,and content means : " + jsonStr);

        // Comparing from the literal also copes with a null reply. "True", "false" or null all
        // leave result at -1.
        if ("true".equals(jsonStr)) {
            result = 0;
        }
    }
}
