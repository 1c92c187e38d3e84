/*
 * Builds the SOAP header elements and sends a request envelope as a ConnectionTask queued on
 * ConnectionLogic. It also acts as that task's IStatusListener, turning failure callbacks into
 * handler messages. setHandler must be called before sendSOAPRequest.
 */
package com.company.consumers.engine.soap;

import android.os.Handler;
import android.util.Log;

import com.company.consumers.engine.Engine;
import com.company.consumers.engine.http.ConnectionLogic;
import com.company.consumers.engine.http.ConnectionTask;
import com.company.consumers.engine.http.IStatusListener;
import com.company.consumers.engine.util.LogX;
import com.company.consumers.engine.util.Util;

import java.net.SocketTimeoutException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

public class Request implements IStatusListener {
    private static final String TAG = "engine Request";
    protected String nameSpace;     //name space
    protected String methodName;    //method name
    protected String interfaceUrl;         //interface url
    private Handler handler;        //handler for callback


    /**
     * constructor
     */
    public Request() {

    }

    public Request(String nameSpace, String methodName, String interfaceUrl) {
        this.methodName = methodName;
        this.nameSpace = nameSpace;
        this.interfaceUrl = interfaceUrl;
    }

    /**
     * make sure nameSpace, methodName and interfaceUrl have been set.
     *
     * @throws IllegalArgumentException if one of them is missing
     */
    protected void checkSoapObject()
            throws Exception {

        // The SoapObject built in createSoapObject needs both values.
        if (methodName == null || nameSpace == null) {
            Log.e(TAG, "Request: header parameter is error");
            throw new IllegalArgumentException("Request: header parameter is error");
        }

        // Checked because sendSOAPRequest appends it to the web service address.
        if (interfaceUrl == null) {
            Log.e(TAG, "Request: header parameter is error");
            throw new IllegalArgumentException("Request: header parameter is error");
        }
    }

    /**
     * create a soap object
     *
     * @return a soapobject
     */
    protected SoapObject createSoapObject() {
        return new SoapObject(nameSpace, methodName);
    }

    public void getSOAPResponse() throws Exception {
    }


    /**
     * send soap request
     *
     * @param req
     *
     * @throws java.lang.Exception
     */
    public void sendSOAPRequest(SoapSerializationEnvelope req)
            throws Exception {

        // Without a handler the request is dropped after a log line; nothing is thrown.
        if (handler == null) {
            Log.e(TAG, "the hanler is null. please use setHandler first!");
        } else {
            // The target is the web service address and interfaceUrl joined with no separator, so
            // one of them must supply any slash. The timeout is 60 seconds.
            ConnectionTask ct = new ConnectionTask(this, 60 * 1000, handler,Engine.getInstance().getWebServiceIp() + interfaceUrl);
            // The envelope must be set before queueing, because the task's call reads it when it
            // runs.
            ct.setEnvelope(req);
            ConnectionLogic.getInstance().addRequest(ct);
        }
    }


    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void onTimeOut(int responseCode, String exception) {
        Log.e(TAG, "message " + exception);
        if (handler != null) {
            // Code 520 with the timeout text, the same code onConnError uses for a socket timeout.
            handler.sendMessage(handler.obtainMessage(520, exception));
        }
    }


    public void onConnError(int responseCode, Exception exception) {
        LogX.trace(TAG, "message: " + exception.toString());
        if (handler != null) {
            // A SocketTimeoutException gets the same 520 code as onTimeOut; every other exception
            // gets 500.
            if (exception instanceof SocketTimeoutException) {
                handler.sendMessage(handler.obtainMessage(520, exception.toString()));
                LogX.trace(TAG, "message: NETWORK_TIMEOUT_ERROR ");
            } else {
                handler.sendMessage(handler.obtainMessage(500, exception.toString()));
                LogX.trace(TAG, "message: NETWORK_ERROR ");
            }
        }
    }

    public void onDataParseError(int responseCode, String exception) {
        LogX.trace(TAG, "message: " + exception);
        
        // Lowercased so matching ignores case. For example, "SOAP:Server fault" becomes
        // "soap:server fault" and matches the first branch. Branch order matters: text containing
        // both "soap:client" and "authenerror" gets 500, not 291.
        String msg =  exception.toLowerCase(); //error message
        
        if((msg.indexOf("soap:client") != -1 )  || (msg.indexOf("soap:server") != -1)){
            /**
             * if error occur in soap:client    or soap:server
             * then net error
             */
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(500, ""));
                LogX.trace(TAG, "message: NETWORK_ERROR ");               
            }
        }else if(msg.indexOf("authenerror") !=-1 ){
            /**
             * if error occur in authorized
             */
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(291, ""));
                LogX.trace(TAG, "message: MSG_SSOID_FAILED ");
            }
                    
        }else{ 
            /**
             * otherwise, the net work is error
             */
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(500, ""));
                LogX.trace(TAG, "else message: NETWORK_ERROR ");
            }
        }
    }


    /**
     * create header for header param
     *
     * @return element for soap header
     */
    public Element[] createHeader() {
        // Four elements in a fixed order. authenType is always "0", and the other three values are
        // read at call time.
        Element element1 = new Element();
        element1.setName("authenType");
        element1.addChild(Node.TEXT, "0");

        Element element2 = new Element();
        element2.setName("timestamp");
        // Only the digits of the time string are kept.
        element2.addChild(Node.TEXT, getFormatTime(Util.getTime()));


        Element element3 = new Element();
        element3.setName("serviceCode");
        element3.addChild(Node.TEXT, Engine.getInstance().getServiceCode());
        
        Element element4 = new Element();
        element4.setName("authenToken");
        element4.addChild(Node.TEXT, Engine.getInstance().getSsoid());
        
       
        return new Element[]{
                element1, element2, element3, element4
        };
    }

    /**
     * Copies only digit characters, in order. For example, "12:34:56" gives "123456", and a string
     * with no digits gives "".
     */
    public String getFormatTime(String time) {
        StringBuffer buff = new StringBuffer();
        char c;
        for (int i = 0; i < time.length(); i++) {
            c = time.charAt(i);
            if (Character.isDigit(c)) {
                buff.append(String.valueOf(c));
            }
        }
        return buff.toString();
    }


    /**
     * make a verification code for the data; not implemented here
     *
     * @param strencode
     * @return always null
     */
    public String createVcode(String strencode) {
        
        return null;

    }


    public String getSHA512Key() {

        return "GIMIS";
    }


}
