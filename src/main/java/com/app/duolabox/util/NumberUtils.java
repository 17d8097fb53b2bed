/*
 * Formats doubles for display and multiplies them exactly through BigDecimal.
 */
package com.app.duolabox.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtils {

    public static String formatNumber(double d) {
        // Whole values print without decimals: 3.0 gives "3", while 3.456 gives "3.46".
        if (d == Math.round(d)) {
            return String.valueOf(Math.round(d));
        }
        return formatTwoDecimals(d);
    }

    public static double multiply(double original, double x) {
        // Building from strings keeps 0.1 as written, so 0.1 times 3 returns 0.3, not
        // 0.30000000000000004.
        BigDecimal decimal1 = new BigDecimal(Double.toString(original));
        BigDecimal decimal2 = new BigDecimal(Double.toString(x));
        return decimal1.multiply(decimal2).doubleValue();
    }

    public static String formatTwoDecimals(double d) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(d);
    }
}
