// Stand-in for the Baidu map SDK (com.baidu.mapapi): not Baidu's code.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A change of the map's centre and/or zoom level; made by MapStatusUpdateFactory and applied
 * by BaiduMap. A null part leaves that part of the map status as it is.
 */
public class MapStatusUpdate {
    final LatLng target;
    final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
