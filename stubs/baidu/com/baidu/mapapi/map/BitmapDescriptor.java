// Stand-in for the Baidu map SDK (com.baidu.mapapi): not Baidu's code.
package com.baidu.mapapi.map;

/**
 * A marker's picture. The stand-in draws no markers, so it carries nothing.
 */
public class BitmapDescriptor {
}
