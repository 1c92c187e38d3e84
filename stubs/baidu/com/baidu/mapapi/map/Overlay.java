// Stand-in for the Baidu map SDK (com.baidu.mapapi): not Baidu's code.
package com.baidu.mapapi.map;

/**
 * Something shown on the map. Overlays with a higher z-index are drawn over lower ones.
 */
public abstract class Overlay {
    private int zIndex;
    BaiduMap map;

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
        if (map != null) {
            map.changed();
        }
    }
}
