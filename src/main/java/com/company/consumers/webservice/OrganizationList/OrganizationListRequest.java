/*
 * Builds and sends the SOAP call that asks for the organization list of one city code. The
 * constructor stores the handler and the city code. getSOAPResponse builds the envelope in
 * createRequest and passes it to sendSOAPRequest of the base Request, reporting any exception
 * through onConnError with code -1.
 */
package com.company.consumers.webservice.OrganizationList;

import android.os.Handler;

import com.company.consumers.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class OrganizationListRequest extends Request {
    @SuppressWarnings("unused")
    public static final String TAG = OrganizationListRequest.class.getSimpleName();

    public static String nameSpace = "http://tempuri.org/";
    public static String methodName = "organizationList";
    private String strCityCode = "";
    private String mKeyCityCode = "strCityCode";

    public OrganizationListRequest(Handler handler, String cityCode) {
        super(nameSpace, methodName, "");
        setHandler(handler);
        strCityCode = cityCode;
    }

    /**
     * Adds the city code under the strCityCode property and the service key under key. It wraps
     * them in a SOAP 1.2 envelope with ksoap2's dotNet flag set, so the body is formatted the way
     * .NET services expect.
     */
    private SoapSerializationEnvelope createRequest() {
        SoapObject soap = new SoapObject(nameSpace, methodName);
        soap.addProperty(mKeyCityCode, strCityCode);
        soap.addProperty("key", "YOUR_SERVICE_KEY");
        SoapSerializationEnvelope sse = new SoapSerializationEnvelope(
                SoapEnvelope.VER12);
        sse.dotNet = true;
        sse.setOutputSoapObject(soap);
        return sse;
    }

    @Override
    public void getSOAPResponse() {
        // The catch posts message 500 to the handler, so the caller gets a reply on failure.
        try {
            sendSOAPRequest(createRequest());
        } catch (Exception e) {
            onConnError(-1, e);
        }
    }

}
