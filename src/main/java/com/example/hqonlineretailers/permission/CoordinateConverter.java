/*
 * Shifts a map coordinate by fixed offsets and a small angle and radius correction, rounding every
 * intermediate value to six decimals through DecimalMath.
 */
package com.example.hqonlineretailers.permission;

import com.amap.api.maps2d.model.LatLng;

public class CoordinateConverter {

    public LatLng convert(LatLng latlng) {
        double x = DecimalMath.subtract2(latlng.longitude, 0.0065);	// 经度
        double y = DecimalMath.subtract2(latlng.latitude, 0.006);	// 纬度
        // z is the distance of the shifted point from the origin, minus a small term that depends
        // on the shifted latitude.
        double z = DecimalMath.subtract2(Math.sqrt(DecimalMath.add2(DecimalMath.multiply2(x, x),
                DecimalMath.multiply2(y, y))), DecimalMath.multiply2(0.00002, Math.sin(DecimalMath.multiply2(y, 52.35987755982988))));
        double theta = DecimalMath.subtract2(Math.atan2(y, x), DecimalMath.multiply2(0.000003, Math.cos(DecimalMath.multiply2(x, 52.35987755982988))));
        double newLng =DecimalMath.multiply2(z, Math.cos(theta));
        // The point is rebuilt from polar form, and LatLng takes latitude first, so the argument
        // order is swapped from the x/y naming.
        double newLat = DecimalMath.multiply2(z, Math.sin(theta));

        return new LatLng(newLat, newLng);
    }
}
