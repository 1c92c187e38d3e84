// Stand-in for the Baidu map SDK (com.baidu.mapapi): not Baidu's code.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * Makes BitmapDescriptors for markers.
 */
public class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor();
    }
}
