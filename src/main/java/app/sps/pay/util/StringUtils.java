/*
 * Treats null, empty or whitespace-only strings as blank, so "  " is blank.
 */
package app.sps.pay.util;

public class StringUtils {
    public static boolean isBlank(String v) {
        if (v == null || "".equals(v) || "".equals(v.trim()))
            return true;
        else
            return false;
    }
}
