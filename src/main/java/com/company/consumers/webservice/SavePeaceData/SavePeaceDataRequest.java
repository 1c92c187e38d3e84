/*
 * Sends the savePeaceData call for one SavePeaceData object. The constructor keeps the handler and
 * the object. getSOAPResponse builds a SOAP 1.2 envelope in createRequest and passes it to
 * sendSOAPRequest, reporting any exception to onConnError with code -1.
 */
package com.company.consumers.webservice.SavePeaceData;

import android.os.Handler;

import com.company.consumers.engine.soap.Request;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * 安心工单维护保存
 *
 */
public class SavePeaceDataRequest extends Request {
	public static final String TAG = SavePeaceDataRequest.class.getSimpleName();
    
	public static String nameSpace = "http://tempuri.org/";
	
	public static String methodName = "savePeaceData";
	/**
	 * Only the reference is kept, so setter calls made on the object after construction but before
	 * getSOAPResponse still reach the request. A null object makes createRequest throw, and
	 * getSOAPResponse catches that and reports it.
	 */
	private SavePeaceData mPeaceData;

	public SavePeaceDataRequest(Handler mHandler,SavePeaceData peaceData) {
		super(nameSpace, methodName,"");
		setHandler(mHandler);
		mPeaceData = peaceData;
	}

    private SoapSerializationEnvelope createRequest() {  
        SoapObject soap = new SoapObject(nameSpace, methodName);
    	
        // Parameter names are read from SavePeaceData's static fields at build time. The fourteen
        // values follow in declaration order and the key comes last, giving fifteen properties in
        // all.
        soap.addProperty(SavePeaceData.getmCP_Appe_Code(), 		mPeaceData.getCp_Appe_Code());
        soap.addProperty(SavePeaceData.getmCP_Results(), 		mPeaceData.getCp_Results());
        soap.addProperty(SavePeaceData.getmCP_PeaceTime(), 		mPeaceData.getCp_PeaceTime());
        soap.addProperty(SavePeaceData.getmCP_DispMoney(), 		mPeaceData.getCp_DispMoney());
        soap.addProperty(SavePeaceData.getmCP_ActMoney(), 		mPeaceData.getCp_ActMoney());
        soap.addProperty(SavePeaceData.getmCP_Attn(), 			mPeaceData.getCp_Attn());
        soap.addProperty(SavePeaceData.getmCP_AttnPhone(),		mPeaceData.getCp_AttnPhone());
        soap.addProperty(SavePeaceData.getmCP_Head(), 			mPeaceData.getCp_Head());
        soap.addProperty(SavePeaceData.getmCP_HeadPhone(), 		mPeaceData.getCp_HeadPhone());
        soap.addProperty(SavePeaceData.getmCP_Process(),		mPeaceData.getCp_Process());
        soap.addProperty(SavePeaceData.getmCP_Reason(), 		mPeaceData.getCp_Reason());
        soap.addProperty(SavePeaceData.getmU_Name(), 			mPeaceData.getU_Name());
        soap.addProperty(SavePeaceData.getmXDepa_Code(), 		mPeaceData.getxDepa_Code());
        soap.addProperty(SavePeaceData.getmXDepa_Name(), 		mPeaceData.getxDepa_Name());
		soap.addProperty("key", "YOUR_SERVICE_KEY");
        SoapSerializationEnvelope sse = new SoapSerializationEnvelope(SoapEnvelope.VER12);
        // dotNet makes ksoap2 encode the body in the form that .NET services expect.
        sse.dotNet = true;
        sse.setOutputSoapObject(soap);  

        return sse;
    }
    
    @Override
    public void getSOAPResponse(){
        try{
            sendSOAPRequest(createRequest());
        }catch(Exception e){
            onConnError(-1, e);
        }
    }
}
