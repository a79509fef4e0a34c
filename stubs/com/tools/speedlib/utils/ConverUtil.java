/*
 * Stand-in for the speedlib speed-test library (com.tools.speedlib): no package registry
 * reachable here serves it. Turns bytes per second into text and a dial position.
 */
package com.tools.speedlib.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ConverUtil {

    private static final long KB = 1024;
    private static final long MB = 1024 * 1024;

    // {value, unit}: the value has at most 2 decimals, the unit is B/s, KB/s or MB/s.
    public static String[] fomartSpeed(long bytesPerSecond) {
        long speed = Math.max(0, bytesPerSecond);
        if (speed < KB) {
            return new String[]{String.valueOf(speed), "B/s"};
        } else if (speed < MB) {
            return new String[]{twoDecimals(speed, KB), "KB/s"};
        } else {
            return new String[]{twoDecimals(speed, MB), "MB/s"};
        }
    }

    // Dial position 0-100 on a log scale: 1 KB/s and below is 0, 10 KB/s about 25,
    // 100 KB/s about 50, 1 MB/s about 75, 10 MB/s and above is 100.
    public static int getSpeedPercent(long bytesPerSecond) {
        if (bytesPerSecond <= KB) {
            return 0;
        }
        double percent = Math.log10((double) bytesPerSecond / KB) / Math.log10(10 * 1024) * 100;
        return (int) Math.max(0, Math.min(100, Math.round(percent)));
    }

    private static String twoDecimals(long speed, long unit) {
        BigDecimal value = BigDecimal.valueOf(speed).divide(BigDecimal.valueOf(unit), 2, RoundingMode.HALF_UP);
        return value.stripTrailingZeros().toPlainString();
    }
}
