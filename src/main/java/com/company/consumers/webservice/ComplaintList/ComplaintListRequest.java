/*
 * Builds and sends the getComplaintList SOAP call. The constructor stores the reply handler and
 * two filter values. createRequest packs those values and a fixed key into a SOAP 1.2 envelope,
 * and getSOAPResponse sends that envelope. Any exception during building or sending is passed to
 * onConnError with code -1 instead of propagating to the caller.
 */
package com.company.consumers.webservice.ComplaintList;

import android.os.Handler;

import com.company.consumers.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 品牌手机端投诉列表 请求类
 *
 */
public class ComplaintListRequest extends Request {
    /** 类的名字 */
    public static final String TAG = ComplaintListRequest.class.getSimpleName();

    // method
    public static String nameSpace = "http://tempuri.org/";
    public static String methodName = "getComplaintList";

    // value
    private String iType = "";
    private String strDepaCode = "";

    // key
    private String mKeyType = "iType";
    private String mKeyDepaCode = "depa_Code";

    /**
     * type and depaCode are sent exactly as given; passing null replaces the empty-string defaults
     * with null parameters.
     */
    public ComplaintListRequest(Handler handler, String type, String depaCode) {
        super(nameSpace, methodName, "");
        setHandler(handler);
        this.iType = type;
        this.strDepaCode = depaCode;
    }

    /**
     * 设置请求参数
     *
     * @return
     */
    private SoapSerializationEnvelope createRequest() {
        SoapObject soap = new SoapObject(nameSpace, methodName);
        // The property names come from mKeyType and mKeyDepaCode ("iType", "depa_Code") and must
        // match the service's parameter names; order follows the addProperty calls.
        soap.addProperty(mKeyType, iType);
        soap.addProperty(mKeyDepaCode, strDepaCode);
        soap.addProperty("key", "YOUR_API_KEY");
        SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        // dotNet = true switches ksoap2 to the parameter encoding that .NET web services expect.
        sse.dotNet = true;
        sse.setOutputSoapObject(soap);
        return sse;
    }

    @Override
    public void getSOAPResponse() {
        // Exceptions reach the handler as message 500 and are not rethrown.
        try {
            // A new envelope is built on every call, so it always carries the current field
            // values.
            sendSOAPRequest(createRequest());
        } catch (Exception e) {
            onConnError(-1, e);
        }
    }

}
