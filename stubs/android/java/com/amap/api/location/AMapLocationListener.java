// Stand-in for the AMap location SDK (com.amap.api.location, standing for the device's positioning):
// receives each location report of an AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
