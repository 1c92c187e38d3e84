/*
 * Sends the getComplaintInfo SOAP 1.2 call for one complaint code. The constructor stores the
 * handler and the code. getSOAPResponse builds a new envelope with that code under strAppe_Code
 * and the service key, then passes it to sendSOAPRequest.
 */
package com.company.consumers.webservice.ComplaintInfo;

import android.os.Handler;

import com.company.consumers.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ComplaintInfoRequest extends Request
{
    public static final String TAG = ComplaintInfoRequest.class.getSimpleName();

    // http://tempuri.org/getComplaintInfo
    public static String nameSpace = "http://tempuri.org/";
    public static String methodName = "getComplaintInfo";

    private String strAppe_Code = "";
    private String mKeyAppe_Code = "strAppe_Code";

    public ComplaintInfoRequest(Handler handler, String strAppe_Code)
    {
        super(nameSpace, methodName, "");
        setHandler(handler);
        this.strAppe_Code = strAppe_Code;
    }

    private SoapSerializationEnvelope createRequest()
    {
        final SoapObject soap = new SoapObject(nameSpace, methodName);
        // The parameter name strAppe_Code must match the service's; properties are written in the
        // order added, code before key.
        soap.addProperty(mKeyAppe_Code, strAppe_Code);

        soap.addProperty("key", "YOUR_SERVICE_KEY");

        final SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        // dotNet = true selects ksoap2's .NET-compatible body serialization; VER12 above makes it
        // a SOAP 1.2 envelope.
        sse.dotNet = true;
        sse.setOutputSoapObject(soap);
        return sse;
    }

    @Override
    public void getSOAPResponse()
    {
        try
        {
            // Exceptions go to the handler as message 500, so this method returns normally even
            // when the send fails.
            sendSOAPRequest(createRequest());
        }
        catch (Exception e)
        {
            onConnError(-1, e);
        }
    }
}
