/*
 * Stand-in for the AMap location client (the GPS device): each startLocation reports one fix on
 * the main thread, at the position set by the system properties amap.longitude and amap.latitude,
 * unless stopLocation comes first.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private AMapLocationListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        final AMapLocation location = new AMapLocation(
                Double.parseDouble(System.getProperty("amap.latitude", "30.20555067014208")),
                Double.parseDouble(System.getProperty("amap.longitude", "120.2708504872148")));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    /** Drops a fix not yet delivered. */
    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        listener = null;
    }
}
