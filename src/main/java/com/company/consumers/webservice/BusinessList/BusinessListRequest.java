/*
 * Sends a SOAP 1.2 call named getBusinessList with type, level and city code strings and a key,
 * and no coordinates. The constructor stores the handler on the base Request along with the three
 * values. getSOAPResponse builds the envelope, passes it to sendSOAPRequest and reports any
 * exception to onConnError with code -1.
 */
package com.company.consumers.webservice.BusinessList;

import android.os.Handler;

import com.company.consumers.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class BusinessListRequest extends Request {
    public static final String TAG = BusinessListRequest.class.getSimpleName();
    public static String nameSpace = "http://tempuri.org/";
    public static String methodName = "getBusinessList";
    private String strType = "";
    private String strLevel = "";
    private String strCityCode = "";
    /**
     * Parameter names as the service receives them; values are sent as given, so an empty string
     * goes out as an empty parameter.
     */
    private String mKeystrType = "strType";
    private String mKeyLevel = "strLevel";
    private String mKeyCityCode = "strCityCode";

    public BusinessListRequest(Handler handler, String strType, String strLevel, String strCityCode) {
        super(nameSpace, methodName, "");

        this.setHandler(handler);
        this.strType = strType;
        this.strLevel = strLevel;
        this.strCityCode = strCityCode;

    }

    private SoapSerializationEnvelope createRequest() {
        SoapObject soap = new SoapObject(nameSpace, methodName);

        soap.addProperty(mKeystrType, strType);
        soap.addProperty(mKeyLevel, strLevel);
        soap.addProperty(mKeyCityCode, strCityCode);
        soap.addProperty("key", "YOUR_API_KEY");

        SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        // Serialises parameters the way .NET web services expect.
        sse.dotNet = true;
        sse.setOutputSoapObject(soap);
        return sse;
    }

    @Override
    public void getSOAPResponse() {
        try {
            sendSOAPRequest(createRequest());
        } catch (Exception e) {
            onConnError(-1, e);
        }
    }
}
