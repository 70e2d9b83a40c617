// Stand-in for the AMap location SDK (com.amap.api.location, standing for the device's positioning): the
// options of an AMapLocationClient: whether reports carry the address (city), the interval of
// continuous reports, and the mode (high accuracy: GPS and network, the providers read here).
package com.amap.api.location;

public class AMapLocationClientOption {

    boolean needAddress = true;
    long interval = 2000;

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
