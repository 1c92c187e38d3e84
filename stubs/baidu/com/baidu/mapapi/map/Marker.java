// Stand-in for the Baidu map SDK (com.baidu.mapapi): not Baidu's code.
package com.baidu.mapapi.map;

/**
 * A picture pinned to a position of the map, made from MarkerOptions; the stand-in keeps its title.
 */
public class Marker extends Overlay {
    private final String title;

    Marker(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
