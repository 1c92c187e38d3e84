/*
 * Sends the changePwd SOAP 1.2 call carrying a user code, the old password and the new password.
 * The constructor stores the three values with the handler. getSOAPResponse builds a new envelope
 * from them on each call and passes it to sendSOAPRequest.
 */
package com.company.consumers.webservice.ChangePwd;

import android.os.Handler;

import com.company.consumers.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ChangePwdRequest extends Request
{
    public static final String TAG = ChangePwdRequest.class.getSimpleName();

    // http://tempuri.org/changePwd
    public static String nameSpace = "http://tempuri.org/";
    public static String methodName = "changePwd";

    private String uCode = "";
    private String strOldPwd = "";
    private String strNewPwd = "";
    /**
     * These strings are the parameter element names in the request body and must match the
     * service's parameter names exactly.
     */
    private String mKeyuCode = "uCode";
    private String mKeyOldPwd = "strOldPwd";
    private String mKeyNewPwd = "strNewPwd";

    public ChangePwdRequest(Handler handler, String uCode, String strOldPwd, String strNewPwd)
    {
        super(nameSpace, methodName, "");
        setHandler(handler);
        this.uCode = uCode;
        this.strOldPwd = strOldPwd;
        this.strNewPwd = strNewPwd;
    }

    private SoapSerializationEnvelope createRequest()
    {
        final SoapObject soap = new SoapObject(nameSpace, methodName);
        // Parameters are added in this order, then the service key, and ksoap2 writes them to the
        // body in the order added.
        soap.addProperty(mKeyuCode, uCode);
        soap.addProperty(mKeyOldPwd, strOldPwd);
        soap.addProperty(mKeyNewPwd, strNewPwd);

        soap.addProperty("key", "YOUR_SERVICE_KEY");

        final SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        // dotNet = true selects ksoap2's .NET-compatible serialization; VER12 above makes it a
        // SOAP 1.2 envelope.
        sse.dotNet = true;
        sse.setOutputSoapObject(soap);
        return sse;
    }

    @Override
    public void getSOAPResponse()
    {
        try
        {
            // Exceptions are not rethrown; a failed send reaches the handler as message 500.
            sendSOAPRequest(createRequest());
        }
        catch (Exception e)
        {
            onConnError(-1, e);
        }
    }

}
