/*
 * Builds and sends the getBusinessSort SOAP 1.2 call. The constructor fixes the namespace and
 * method and stores the handler, and getSOAPResponse builds a new envelope whose only parameter is
 * the service key and hands it to sendSOAPRequest.
 */
package com.company.consumers.webservice.BusinessSort;

import android.os.Handler;

import com.company.consumers.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class BusinessSortRequest extends Request
{
    public static final String TAG = BusinessSortRequest.class.getSimpleName();

    // http://tempuri.org/getBusinessSort
    public static String nameSpace = "http://tempuri.org/";
    public static String methodName = "getBusinessSort";

    private String strProvince = "";
    private String mKeyName = "_strProvince";

    public BusinessSortRequest(Handler handler)
    {
        super(nameSpace, methodName, "");
        setHandler(handler);
    }

    /**
     * The SoapObject's namespace and method name must match the service operation; dotNet switches
     * ksoap2 to the body encoding .NET services expect.
     */
    private SoapSerializationEnvelope createRequest()
    {
        final SoapObject soap = new SoapObject(nameSpace, methodName);
        soap.addProperty("key", "YOUR_SERVICE_KEY");

        final SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        sse.dotNet = true;
        sse.setOutputSoapObject(soap);
        return sse;
    }

    @Override
    public void getSOAPResponse()
    {
        try
        {
            // Any exception while sending reaches the handler as message 500 and is not rethrown,
            // so this method returns normally even when the call fails.
            sendSOAPRequest(createRequest());
        }
        catch (Exception e)
        {
            // -1 is passed as the code for every exception raised while building or sending.
            onConnError(-1, e);
        }
    }
}
