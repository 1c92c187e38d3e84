/*
 * Wraps a location client in a lazily built singleton. Each initGps call stops any running client,
 * starts a new one, and forwards its fixes to the given observer on the main thread.
 */
package com.company.consumers.utilities;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * 定位工具：启动百度定位，把每次定位结果（在主线程上）交给观察者。
 */
public class GpsUtil {

    private static GpsUtil instance;

    private LocationClient locationClient;

    private GpsUtil() {
    }

    /**
     * Synchronized so that two threads cannot both create an instance.
     */
    public static synchronized GpsUtil getInstance(Context context) {
        if (instance == null) {
            instance = new GpsUtil();
        }
        return instance;
    }

    /**
     * Starts locating for the given context; a client started earlier is stopped first, so only
     * the latest observer receives fixes.
     */
    public void initGps(Context context, final GPSObserver observer) {
        if (locationClient != null) {
            locationClient.stop();
        }
        // Posting through a main-looper handler lets the observer touch views, whichever thread
        // delivers the fix.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // The client holds the application context, so it does not keep the passed activity alive.
        locationClient = new LocationClient(context.getApplicationContext());
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(final BDLocation location) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        observer.LocationListener(location);
                    }
                });
            }
        });
        locationClient.start();
    }

    /**
     * 定位结果观察者
     */
    public interface GPSObserver {
        void LocationListener(BDLocation location);
    }
}
