/*
 * Replaces the AMap location client's engine under Robolectric. Tests set the shared static fix,
 * usually built with place, and startLocation hands it to the listener set on that client. The
 * constructor, setLocationOption and stopLocation do nothing.
 */
package com.ah.dolphintv.publish;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's position fix, in place of the AMap client's engine (its service and cloud are not
 * there under Robolectric): startLocation reports {@link #fix} on the main thread.
 */
@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {
    /**
     * Shared by every client instance. When it is null, startLocation reports nothing.
     */
    static AMapLocation fix;
    private AMapLocationListener listener;

    static AMapLocation place(String province, String city, String district, String road, String poi, double lat, double lng) {
        AMapLocation l = new AMapLocation("lbs");
        // Error code 0 marks the fix as successful. The address is the province, city, district
        // and road joined with no separator.
        l.setErrorCode(0);
        l.setProvince(province);
        l.setCity(city);
        l.setDistrict(district);
        l.setRoad(road);
        l.setPoiName(poi);
        l.setAddress(province + city + district + road);
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener l) {
        listener = l;
    }

    @Implementation
    protected void startLocation() {
        // Read at the moment startLocation is called, so changing fix afterwards does not alter
        // the delivery already posted.
        final AMapLocation at = fix;
        // Posting to the main looper delivers the fix on the main thread after the current task.
        // If onDestroy clears the listener before then, nothing is delivered.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null && at != null) listener.onLocationChanged(at);
        });
    }

    @Implementation
    protected void stopLocation() {
    }

    @Implementation
    protected void onDestroy() {
        listener = null;
    }
}
