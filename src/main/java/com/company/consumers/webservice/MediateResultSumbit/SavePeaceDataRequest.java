/*
 * Sends one mediation result to the SavePeaceData SOAP operation. The constructor keeps the
 * caller's MediateResultSumbit and handler. getSOAPResponse then builds the envelope from that
 * object's current values and hands it to the inherited sendSOAPRequest. Changes made to the
 * object after construction but before that call are therefore what get sent.
 */
package com.company.consumers.webservice.MediateResultSumbit;

import android.os.Handler;

import com.company.consumers.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class SavePeaceDataRequest extends Request{

    public static final String TAG = SavePeaceDataRequest.class.getSimpleName();

    private MediateResultSumbit mPeaceData;

    public static String nameSpace = "http://tempuri.org/";
    public static String methodName = "SavePeaceData";

    public SavePeaceDataRequest(Handler handler, MediateResultSumbit peaceData) {
        super(nameSpace, methodName,"");
        setHandler(handler);
        // The reference is stored without copying. A null here only fails later, inside
        // createRequest, where the first getter call throws a NullPointerException that
        // getSOAPResponse catches.
        mPeaceData = peaceData;
    }

    private SoapSerializationEnvelope createRequest() {
        // 暴露目标命名空间和目标方法
        SoapObject soap = new SoapObject(nameSpace, methodName);
        // Parameters are added in the order of the key constants, each under its constant's name,
        // so the service sees them in this sequence.
        soap.addProperty(MediateResultSumbit.mCP_Appe_Code, mPeaceData.getCP_Appe_Code());
        soap.addProperty(MediateResultSumbit.mCP_Results, mPeaceData.getCP_Results());
        soap.addProperty(MediateResultSumbit.mCP_PeaceTime, mPeaceData.getCP_PeaceTime());
        soap.addProperty(MediateResultSumbit.mCP_DispMoney, mPeaceData.getCP_DispMoney());
        soap.addProperty(MediateResultSumbit.mCP_ActMoney, mPeaceData.getCP_ActMoney());
        soap.addProperty(MediateResultSumbit.mCP_Attn, mPeaceData.getCP_Attn());
        soap.addProperty(MediateResultSumbit.mCP_AttnPhone, mPeaceData.getCP_AttnPhone());
        soap.addProperty(MediateResultSumbit.mCP_Head, mPeaceData.getCP_Head());
        soap.addProperty(MediateResultSumbit.mCP_HeadPhone, mPeaceData.getCP_HeadPhone());
        soap.addProperty(MediateResultSumbit.mCP_Process, mPeaceData.getCP_Process());
        soap.addProperty(MediateResultSumbit.mCP_Reason, mPeaceData.getCP_Reason());
        soap.addProperty(MediateResultSumbit.mU_Name, mPeaceData.getU_Name());
        soap.addProperty(MediateResultSumbit.mXDepa_Code, mPeaceData.getXDepa_Code());
        soap.addProperty(MediateResultSumbit.mXDepa_Name, mPeaceData.getXDepa_Name());
        // The key parameter is named with a capital K here, while the message-list request uses a
        // lower-case key; the name is sent verbatim.
        soap.addProperty("Key", "YOUR_API_KEY");

        // 设置调用的相关参数(版本号，是否调用dotNet等参数),先创建实体对象
        SoapSerializationEnvelope sse = new SoapSerializationEnvelope(
                SoapEnvelope.VER12);
        // With this flag ksoap2 writes the parameters in the namespaced form that .NET services
        // expect.
        sse.dotNet = true;// 调用webservice必须步骤，Boolean Value
        // 调用setOutputSoapObject方法，将组装好的soap对象传入
        sse.setOutputSoapObject(soap);
        return sse;
    }

    @Override
    public void getSOAPResponse() {
        // Any failure while building or sending reaches the handler as message 500, so the caller
        // never sees an exception.
        try {
            sendSOAPRequest(createRequest());
        } catch (Exception e) {
            onConnError(-1, e);
        }

    }
}
