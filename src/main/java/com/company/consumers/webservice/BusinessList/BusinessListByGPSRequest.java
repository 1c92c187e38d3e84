/*
 * Sends a SOAP 1.2 call named getBusinessListByGPS carrying type, level and city code plus a
 * latitude, a longitude and a key, all as strings. The constructor stores the handler and the
 * values. getSOAPResponse builds the envelope and passes it to sendSOAPRequest, and any exception
 * goes to onConnError with code -1.
 */
package com.company.consumers.webservice.BusinessList;

import android.os.Handler;

import com.company.consumers.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class BusinessListByGPSRequest extends Request {
    public static final String TAG = BusinessListByGPSRequest.class.getSimpleName();
    public static String nameSpace = "http://tempuri.org/";
    public static String methodName = "getBusinessListByGPS";
    private String strType = "";
    private String strLevel = "";
    private String strCityCode = "";
    private String depa_Longitude = "";
    private String depa_Latitude = "";
    /**
     * Parameter names sent to the service; the coordinate and key names are written inline in
     * createRequest instead.
     */
    private String mKeystrType = "strType";
    private String mKeyLevel = "strLevel";
    private String mKeyCityCode = "strCityCode";

    public BusinessListByGPSRequest(Handler handler, String strType, String strLevel, String strCityCode,
                                    String depa_Longitude, String depa_Latitude) {
        super(nameSpace, methodName, "");

        this.setHandler(handler);
        this.strType = strType;
        this.strLevel = strLevel;
        this.strCityCode = strCityCode;

        this.depa_Latitude = depa_Latitude;
        this.depa_Longitude = depa_Longitude;
    }

    private SoapSerializationEnvelope createRequest() {
        SoapObject soap = new SoapObject(nameSpace, methodName);

        soap.addProperty(mKeystrType, strType);
        soap.addProperty(mKeyLevel, strLevel);
        soap.addProperty(mKeyCityCode, strCityCode);

        soap.addProperty("depa_Latitude", depa_Latitude);
        soap.addProperty("depa_Longitude", depa_Longitude);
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
