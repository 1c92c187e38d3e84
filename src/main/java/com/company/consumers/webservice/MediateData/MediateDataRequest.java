/*
 * Sends one MediateData record to the saveMediateData SOAP operation. The constructor stores the
 * handler and the record; getSOAPResponse then builds an envelope with createRequest and hands it
 * to the inherited sendSOAPRequest. Any exception during either the build or the send is reported
 * through onConnError with code -1.
 */
package com.company.consumers.webservice.MediateData;

import android.os.Handler;

import com.company.consumers.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 用于调解数据的提交
 */

public class MediateDataRequest extends Request {
    public static final String TAG = MediateDataRequest.class.getSimpleName();
    public static String  nameSpace = "http://tempuri.org/";
    public static String methodName = "saveMediateData";
    /**
     * Must be non-null before getSOAPResponse runs; createRequest calls its getters, and a null
     * record throws a NullPointerException that is caught and reported through onConnError.
     */
    private MediateData mMediateData;

    public MediateDataRequest(Handler resourceHandler,MediateData mediateData) {
        super(nameSpace,methodName,"");
        setHandler(resourceHandler);
        mMediateData = mediateData;
    }
    private SoapSerializationEnvelope createRequest() {

        // Each property pairs a shared static key name with this record's value, in field order:
        // twenty-three record properties, then the key property, for twenty-four in all.
        SoapObject soap = new SoapObject (nameSpace,methodName);
        soap.addProperty(MediateData.getmFeed_Appe_Code(),mMediateData.getFeed_Appe_Code());
        soap.addProperty(MediateData.getmFeed_MediateResult(),mMediateData.getFeed_MediateResult());
        soap.addProperty(MediateData.getmFeed_MediateDate(),mMediateData.getFeed_MediateDate());
        soap.addProperty(MediateData.getmFeed_TortType(),mMediateData.getFeed_TortType());
        soap.addProperty(MediateData.getmFeed_MediateBookNum(),mMediateData.getFeed_MediateBookNum());
        soap.addProperty(MediateData.getmFeed_NoPerform(),mMediateData.getFeed_NoPerform());
        soap.addProperty(MediateData.getmFeed_DisputeMoney(),mMediateData.getFeed_DisputeMoney());
        soap.addProperty(MediateData.getmFeed_RedeemLoss(),mMediateData.getFeed_RedeemLoss());
        soap.addProperty(MediateData.getmFeed_CheatSign(),mMediateData.getFeed_CheatSign());
        soap.addProperty(MediateData.getmFeed_DoubleMoney(),mMediateData.getFeed_DoubleMoney());
        soap.addProperty(MediateData.getmFeed_SpiritMoney(),mMediateData.getFeed_SpiritMoney());
        soap.addProperty(MediateData.getmFeed_TransDepa(),mMediateData.getFeed_TransDepa());
        soap.addProperty(MediateData.getmFeed_AcceptType(),mMediateData.getFeed_AcceptType());
        soap.addProperty(MediateData.getmFeed_HelpType(),mMediateData.getFeed_HelpType());
        soap.addProperty(MediateData.getmFeed_AgentPer(),mMediateData.getFeed_AgentPer());
        soap.addProperty(MediateData.getmFeed_State(),mMediateData.getFeed_State());
        soap.addProperty(MediateData.getmFeed_AgentPhone(),mMediateData.getFeed_AgentPhone());
        soap.addProperty(MediateData.getmFeed_Content(),mMediateData.getFeed_Content());
        soap.addProperty(MediateData.getmFeed_NotReason(),mMediateData.getFeed_NotReason());
        soap.addProperty(MediateData.getmFeed_IsPunish(),mMediateData.getFeed_IsPunish());
        soap.addProperty(MediateData.getmU_Name(),mMediateData.getU_Name());
        soap.addProperty(MediateData.getmXDepa_Code(),mMediateData.getxDepa_Code());
        soap.addProperty(MediateData.getmXDepa_Name(),mMediateData.getxDepa_Name());

        // 网络请求唯一标识符
        soap.addProperty("key", "YOUR_API_KEY");

        // A SOAP 1.2 envelope is used, and dotNet is set so ksoap2 serializes the parameters in
        // the form .NET web services expect.
        SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        sse.dotNet = true;
        sse.setOutputSoapObject(soap);

        return sse;
    }

    @Override
    public void getSOAPResponse() {
        // The try covers both building the envelope and sending it, so a failure in either reaches
        // the same error path.
        try {

            sendSOAPRequest(createRequest());
        }catch ( Exception e ){
            onConnError(-1, e);
        }
    }
}
