/*
 * Turns epoch milliseconds into local date and time in the default time zone; 0 in UTC gives
 * 1970-01-01 00:00:00.
 */
package com.example.hqonlineretailers.permission;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
* 把毫秒时间戳转成 yyyy-MM-dd HH:mm:ss
* */
public class TimeFormatter {

    public String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }
}
