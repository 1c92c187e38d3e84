// Stand-in for the Baidu location SDK (com.baidu.location): not Baidu's code.
package com.baidu.location;

/**
 * Receives the fixes of a LocationClient.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
