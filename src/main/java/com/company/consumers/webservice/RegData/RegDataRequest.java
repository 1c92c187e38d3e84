/*
 * Sends one RegData record as a saveRegData SOAP call. The constructor keeps the handler and the
 * record. getSOAPResponse builds the envelope in createRequest and hands it to sendSOAPRequest of
 * the base Request, routing any exception to onConnError with code -1. The record is only read
 * when getSOAPResponse runs, so changes made to it after construction are still sent.
 */
package com.company.consumers.webservice.RegData;

import android.os.Handler;

import com.company.consumers.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class RegDataRequest extends Request {
    @SuppressWarnings("unused")
    public static final String TAG = RegDataRequest.class.getSimpleName();

    public static String nameSpace = "http://tempuri.org/";
    public static String methodName = "saveRegData";

    // 基本资料
    private RegData mRegData;

    public RegDataRequest(Handler handler, RegData basicInfo) {
        super(nameSpace, methodName, "");
        setHandler(handler);

        mRegData = basicInfo;
    }

    /**
     * Adds one property per RegData field, named by the RegData constants in a fixed order, then
     * the service key, for twenty properties in all. ca_TS_Type and ca_TS_Sex go in as boxed
     * integers, and the rest go in as strings that may be null. The envelope is SOAP 1.2 with
     * ksoap2's dotNet flag set.
     */
    private SoapSerializationEnvelope createRequest() {
        SoapObject soap = new SoapObject(nameSpace, methodName);

        soap.addProperty(RegData.mCA_Area, mRegData.getCa_Area());
        soap.addProperty(RegData.mCA_BS_Name, mRegData.getCa_BS_Name());
        soap.addProperty(RegData.mCA_BS_Tel, mRegData.getCa_BS_Tel());
        soap.addProperty(RegData.mCA_BS_Address, mRegData.getCa_BS_Address());
        soap.addProperty(RegData.mCA_TS_Name, mRegData.getCa_TS_Name());
        soap.addProperty(RegData.mCA_TS_Type, mRegData.getCa_TS_Type());
        soap.addProperty(RegData.mCA_TS_Sex, mRegData.getCa_TS_Sex());
        soap.addProperty(RegData.mCA_TS_Phone, mRegData.getCa_TS_Phone());
        soap.addProperty(RegData.mCA_TS_Tel, mRegData.getCa_TS_Tel());
        soap.addProperty(RegData.mCA_TS_Email, mRegData.getCa_TS_Email());
        soap.addProperty(RegData.mCA_SP_Name, mRegData.getCa_SP_Name());
        soap.addProperty(RegData.mCA_SP_Brand, mRegData.getCa_SP_Brand());
        soap.addProperty(RegData.mCA_SP_Price, mRegData.getCa_SP_Price());
        soap.addProperty(RegData.mCA_SP_ConsuTime, mRegData.getCa_SP_ConsuTime());
        soap.addProperty(RegData.mCA_SP_DamTime, mRegData.getCa_SP_DamTime());
        soap.addProperty(RegData.mCA_SP_Content, mRegData.getCa_SP_Content());
        soap.addProperty(RegData.mCA_SP_FJ1, mRegData.getcA_SP_FJ1());
        soap.addProperty(RegData.mCA_SP_FJ2, mRegData.getcA_SP_FJ2());
        soap.addProperty(RegData.mCA_SP_FJ3, mRegData.getcA_SP_FJ3());
        soap.addProperty("key", "YOUR_SERVICE_KEY");
        SoapSerializationEnvelope sse = new SoapSerializationEnvelope(
                SoapEnvelope.VER12);
        sse.dotNet = true;
        sse.setOutputSoapObject(soap);
        return sse;
    }

    @Override
    public void getSOAPResponse() {
        try {
            // A null mRegData throws inside createRequest and, like any other failure, reaches the
            // handler as message 500.
            sendSOAPRequest(createRequest());
        } catch (Exception e) {
            onConnError(-1, e);
        }
    }

}
