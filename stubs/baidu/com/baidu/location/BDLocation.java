// Stand-in for the Baidu location SDK (com.baidu.location): not Baidu's code.
package com.baidu.location;

/**
 * One position fix of the device, with the city and the address found for it (null when no
 * address could be found).
 */
public class BDLocation {
    private double latitude;
    private double longitude;
    private String city;
    private String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** The city of the fix (Address.getLocality()). */
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /** The address of the fix (the Address's first address line). */
    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }
}
