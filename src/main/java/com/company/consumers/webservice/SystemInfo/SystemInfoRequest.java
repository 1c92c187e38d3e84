/*
 * Builds and sends the getSystemInfo SOAP call for one city. The constructor stores the Handler
 * and the city. getSOAPResponse builds a fresh envelope and hands it to the inherited
 * sendSOAPRequest.
 */
package com.company.consumers.webservice.SystemInfo;

import android.os.Handler;

import com.company.consumers.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class SystemInfoRequest extends Request {
    public static final String TAG = SystemInfoRequest.class.getSimpleName();
    public static String nameSpace = "http://tempuri.org/";
    public static String methodName = "getSystemInfo";

    private String strCity = "";

    private String mKeyCity = "strCity";

    public SystemInfoRequest(Handler handler, String strCity) {
        super(nameSpace, methodName, "");
        setHandler(handler); // 设置Handler到发送数据的请求
        this.strCity = strCity;
    }

    /**
     * 创建请求用的SOAP信封
     */
    private SoapSerializationEnvelope createRequest() {
        // 新建一个SOAP对象，并设置该对象的名字空间和方法

        SoapObject soap = new SoapObject(nameSpace, methodName);
        // 添加请求的属性
        soap.addProperty(mKeyCity, strCity);
        // The key is added after the city, so the request body carries strCity first and then key.
        soap.addProperty("key", "YOUR_SERVICE_KEY");
        SoapSerializationEnvelope sse = new SoapSerializationEnvelope(
                SoapEnvelope.VER12);
        // With dotNet set, ksoap2 writes the parameters in the namespace-qualified form that
        // .NET-hosted services expect. The envelope itself is SOAP 1.2.
        sse.dotNet = true;
        sse.setOutputSoapObject(soap);

        return sse;
    }

    @Override
    public void getSOAPResponse() {
        // Any exception from building or sending goes to onConnError with code -1 rather than up
        // to the caller.
        try {
            sendSOAPRequest(createRequest());
        } catch (Exception e) {
            onConnError(-1, e);
        }
    }
}
