/*
 * Sends the getCityList SOAP 1.2 call for one province. The constructor stores the handler and the
 * province string. getSOAPResponse builds a new envelope holding that string under strProvince
 * plus the service key, and hands it to sendSOAPRequest.
 */
package com.company.consumers.webservice.CityList;

import android.os.Handler;

import com.company.consumers.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class CityListRequest extends Request
{
    public static final String TAG = CityListRequest.class.getSimpleName();

    // http://tempuri.org/getCityList
    public static String nameSpace = "http://tempuri.org/";
    public static String methodName = "getCityList";

    private String strProvince = "";
    private String mKeyProvince = "strProvince";

    public CityListRequest(Handler handler, String strProvince)
    {
        super(nameSpace, methodName, "");
        setHandler(handler);
        this.strProvince = strProvince;
    }

    private SoapSerializationEnvelope createRequest()
    {
        final SoapObject soap = new SoapObject(nameSpace, methodName);
        // The key strProvince must match the service's parameter name; properties are written in
        // the order added, province first, then key.
        soap.addProperty(mKeyProvince, strProvince);
        soap.addProperty("key", "YOUR_SERVICE_KEY");

        final SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        // dotNet = true selects ksoap2's .NET-compatible serialization of the body.
        sse.dotNet = true;
        sse.setOutputSoapObject(soap);
        return sse;
    }

    @Override
    public void getSOAPResponse()
    {
        try
        {
            // Exceptions are not rethrown, so callers get no exception from a failed send; the
            // handler gets message 500.
            sendSOAPRequest(createRequest());
        }
        catch (Exception e)
        {
            onConnError(-1, e);
        }
    }
}
