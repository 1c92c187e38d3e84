// Stand-in for the Baidu map SDK (com.baidu.mapapi): not Baidu's code.
package com.baidu.mapapi.map;

/**
 * A change of the map's centre and/or zoom level; made by MapStatusUpdateFactory. The stand-in's
 * BaiduMap keeps no map status, so it carries nothing.
 */
public class MapStatusUpdate {
}
