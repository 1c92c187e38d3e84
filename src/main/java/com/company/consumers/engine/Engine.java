/*
 * A singleton created when the class loads, holding mutable session values: an SSO id, the web
 * service endpoint address and a service code. The id and code start as empty strings. Each setter
 * changes the value for every caller that shares the instance.
 */
package com.company.consumers.engine;

public class Engine {

    /**
     * This is created when the class loads, so getInstance never returns null.
     */
    private static Engine instance = new Engine();

    private String ssoid = "";
    private String webServiceIp = "http://203.0.113.10:8127/WQTPhoneWebService/PhoneWebService.asmx?WSDL";

    private String serviceCode = "";

	public static Engine getInstance() {
	    return instance;
	}

    public String getSsoid() {
        return ssoid;
    }

    public void setSsoid(String ssoid) {
        this.ssoid = ssoid;
    }

    public String getWebServiceIp() {
        return webServiceIp;
    }

    public void setWebServiceIp(String webServiceIp) {
        this.webServiceIp = webServiceIp;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }
}
