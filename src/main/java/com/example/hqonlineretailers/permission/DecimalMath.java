/*
 * Adds, subtracts and multiplies doubles in BigDecimal, then rounds the result half-up to six
 * decimal places.
 */
package com.example.hqonlineretailers.permission;

import java.math.BigDecimal;

//保证精度的简单运算类
public class DecimalMath {
    public static double add2(double a,double b){
        // Going through Double.toString keeps the short decimal text, so 0.1 + 0.2 yields 0.3;
        // rounding makes 1.0000005 become 1.000001.
        BigDecimal res = new BigDecimal(Double.toString(a)).add(new BigDecimal(Double.toString(b)));
        return res.setScale(6,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    public static double subtract2(double a,double b){
        BigDecimal res = new BigDecimal(Double.toString(a)).subtract(new BigDecimal(Double.toString(b)));
        return res.setScale(6,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    public static double multiply2(double a,double b){
        BigDecimal res = new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b)));
        return res.setScale(6,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
