// Stand-in for the AMap location SDK (com.amap.api.location): a plain stand-in for a device's
// location, not a rebuild of the SDK. See AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
