// Stand-in for the Baidu map SDK (com.baidu.mapapi): not Baidu's code. A plain replacement that
// keeps the map state in Java objects; it needs no key, no native library and no network.
package com.baidu.mapapi;

import android.content.Context;

/**
 * Entry point the app calls before it inflates a map. The stand-in has nothing to load, so
 * initialising does nothing.
 */
public class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
