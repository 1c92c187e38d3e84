// Stand-in for the Baidu map SDK (com.baidu.mapapi): not Baidu's code.
package com.baidu.mapapi.map;

/**
 * The description of something to put on the map; BaiduMap.addOverlay turns it into an Overlay.
 */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
