/*
 * Static date helpers built on SimpleDateFormat that turn epoch milliseconds into patterned text
 * and back, format durations, and count days; each call makes its own formatter.
 */
package com.app.duolabox.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String formatDate(long time, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(time);
    }

    public static String formatDuration(long l) {
        // The cast applies to l before dividing. For 3725000 ms: hour 1, minute 2, second 5,
        // giving "01:02:05"; hours above 99 print with more digits.
        int hour = (int) l / 60 / 60 / 1000;
        int minute = (int) (l - hour * 60 * 60 * 1000) / 60 / 1000;
        int second = (int) (l - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;
        String strHour = String.valueOf(hour);
        if (hour < 10) {
            strHour = "0" + hour;
        }

        String strMinute = String.valueOf(minute);
        if (minute < 10) {
            strMinute = "0" + minute;
        }

        String strSecond = String.valueOf(second);
        if (second < 10) {
            strSecond = "0" + second;
        }
        return String.format("%s:%s:%s", strHour, strMinute, strSecond);
    }

    public static long parseDate(String source, String pattern) {
        long time = 0;
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        try {
            // Any failure, including a null source or a text the pattern can't match, leaves the
            // result at 0.
            time = sf.parse(source).getTime();
        } catch (Exception e) {

        }
        return time;
    }

    public static String formatNow(String pattern) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return simpleDateFormat.format(new Date());
    }


    /**
     * 获取两个时间戳的天数差
     *
     * @param newTime  较大的时间
     * @param oldTime  较小的时间
     * @return 相差的天数
     */
    public static long daysBetween(long newTime, long oldTime) {
        float time = (newTime - oldTime) / 1000.0f;
        float days = time / 60 / 60 / 24;
        // Rounds partial days up: 36 hours (129600000 ms) is 1.5 days and gives 2, and an equal
        // pair gives 0.
        return (long) Math.ceil(days);
    }
}
