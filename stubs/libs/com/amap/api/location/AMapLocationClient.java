// Stand-in for the AMap location SDK (com.amap.api.location): a plain stand-in for a device's
// location, not a rebuild of the SDK. startLocation() posts one AMapLocation to the listener on
// the main thread. The place comes from the Java system property "renmelor.location", written
// as "lat,lng,province,city,district"; without it a fixed place in Beijing (Chaoyang) is used.
// A value that does not parse gives a fix with a non-zero error code.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    public static final String LOCATION_PROPERTY = "renmelor.location";
    public static final String DEFAULT_LOCATION = "39.921300,116.443400,北京市,北京市,朝阳区";
    /** Error code reported when the configured location cannot be read. */
    public static final int ERROR_CODE_INVALID_LOCATION = 10;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(readLocation());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        mainHandler.removeCallbacks(deliver);
        mainHandler.post(deliver);
    }

    public void onDestroy() {
        mainHandler.removeCallbacks(deliver);
        listener = null;
    }

    private static AMapLocation readLocation() {
        String value = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION);
        AMapLocation location = new AMapLocation("lbs");
        String[] parts = value.split(",", -1);
        try {
            if (parts.length != 5) {
                throw new IllegalArgumentException("expected lat,lng,province,city,district");
            }
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setProvince(parts[2].trim());
            location.setCity(parts[3].trim());
            location.setDistrict(parts[4].trim());
            location.setAccuracy(30f);
            location.setTime(System.currentTimeMillis());
            location.setLocationType(AMapLocation.LOCATION_TYPE_NETWORK);
        } catch (IllegalArgumentException e) {
            location = new AMapLocation("lbs");
            location.setErrorCode(ERROR_CODE_INVALID_LOCATION);
            location.setErrorInfo("invalid " + LOCATION_PROPERTY + " \"" + value + "\": " + e.getMessage());
        }
        return location;
    }
}
