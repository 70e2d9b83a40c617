/*
 * Wraps an AMap location client to run continuous high-accuracy location with address lookup,
 * passing each fix to a caller-supplied callback. The constructor creates the client and its
 * option object once, requestLocation configures both and starts updates, and stopLocation tears
 * the client down.
 */
package com.example.hqonlineretailers.permission;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/*
* 封装的定位器
* */
public class LocationHelper {

    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption = null;
    private Context context;

    public LocationHelper(Context context) {
        this.context = context;
        locationClient = new AMapLocationClient(context);
        locationOption = new AMapLocationClientOption();
    }

    /**
     * Each call replaces the previous listener and re-applies the options, so only the latest
     * callback receives fixes; updates repeat every 2000 ms until stopLocation.
     */
    public void requestLocation(final LocationCallback callback) {
        //需要返回地址信息
        locationOption.setNeedAddress(true);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                    // Every fix is forwarded unchecked, including ones the SDK reports as failed,
                    // so the callback must inspect the location's error state itself.
                    callback.onLocationReceived(aMapLocation);
            }
        });
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //连续定位间隔2s
        locationOption.setInterval(2000);
        // Options take effect only once they are set on the client, which must happen before
        // startLocation.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * Calls onDestroy, which ends updates and releases the client; the field itself is left
     * non-null.
     */
    public void stopLocation(){
        if ( locationClient != null )
            locationClient.onDestroy();
    }

    public interface LocationCallback{
        void onLocationReceived(AMapLocation location);
    }
}
