/*
 * Sends a SOAP 1.2 call named getBusinessInfo in the tempuri.org namespace with two parameters,
 * the business code and a key. The handler is passed to the base Request through setHandler, and
 * getSOAPResponse builds the envelope and hands it to sendSOAPRequest.
 */
package com.company.consumers.webservice.BusinessInfo;

import android.os.Handler;

import com.company.consumers.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class BusinessInfoRequest extends Request {
    public static final String TAG = BusinessInfoRequest.class.getSimpleName();
    public static String nameSpace = "http://tempuri.org/";
    public static String methodName = "getBusinessInfo";
    private String strBusCode = "";
    private String mKeyBusCode = "strBusCode";

    public BusinessInfoRequest(Handler handler, String strBusCode) {
        super(nameSpace, methodName, "");
        this.setHandler(handler);
        this.strBusCode = strBusCode;
    }

    private SoapSerializationEnvelope createRequest() {
        SoapObject soap = new SoapObject(nameSpace, methodName);

        soap.addProperty(mKeyBusCode, strBusCode);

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
            // Any exception from building or sending is reported through onConnError with code -1
            // rather than thrown.
            sendSOAPRequest(createRequest());
        } catch (Exception e) {
            onConnError(-1, e);
        }
    }
}
