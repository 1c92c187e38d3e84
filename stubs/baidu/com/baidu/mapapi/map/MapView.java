// Stand-in for the Baidu map SDK (com.baidu.mapapi): not Baidu's code. A plain View (inflated
// from a layout) holding one BaiduMap. It draws no map tiles: a plain ground with the markers
// placed around the map's centre (Web Mercator at the map's zoom level), higher z-index on top.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapView extends View {
    private static final int GROUND = 0xFFEDE8DC;

    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(GROUND);
        LatLng target = map.getTarget();
        if (target == null) {
            return;
        }
        // Pixels per degree of longitude: a 256-pixel world at zoom 0, doubled at every level.
        double scale = 256 * getResources().getDisplayMetrics().density
                * Math.pow(2, map.getZoom()) / 360;
        List<Overlay> overlays = new ArrayList<Overlay>(map.getOverlays());
        Collections.sort(overlays, new Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
                return a.getZIndex() < b.getZIndex() ? -1 : (a.getZIndex() == b.getZIndex() ? 0 : 1);
            }
        });
        for (Overlay overlay : overlays) {
            if (!(overlay instanceof Marker)) {
                continue;
            }
            Marker marker = (Marker) overlay;
            Bitmap bitmap = marker.getIcon().getBitmap(getContext());
            if (bitmap == null) {
                continue;
            }
            LatLng p = marker.getPosition();
            float x = (float) (getWidth() / 2.0 + (p.longitude - target.longitude) * scale);
            float y = (float) (getHeight() / 2.0 - (mercator(p.latitude) - mercator(target.latitude)) * scale);
            canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight(), null);
        }
    }

    /** The Mercator y of a latitude, in degrees. */
    private static double mercator(double latitude) {
        double rad = Math.toRadians(latitude);
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + rad / 2)));
    }
}
