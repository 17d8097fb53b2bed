/*
 * Static string helpers for money in units of ten thousand, value extraction from paths, payment
 * channel labels, phone masking and checks, emptiness checks and username rules; they share no
 * state except the precompiled phone pattern.
 */
package com.app.duolabox.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {
    /* 验证正则 */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^[1][0-9][0-9]{9}$"); // 手机号

    /**
     * 格式化金额（达到1万时以“万”为单位显示，小于10万时保留两位小数）
     * @param amount 原始金额
     * @return 格式化后的金额字符串
     */
    public static String formatMoney(double amount) {
        // From 10000 up the amount is cut to whole hundreds, truncating, not rounding. For 12345,
        // cent is 123, giving intRes 1, decRes 23 and "1.23万". For 123456, intRes is 12 and the
        // result is "12万" with no decimals.
        if (amount >= 10000) {
            int cent = (int) (amount / 100);
            int decRes = cent % 100;
            int intRes = cent / 100;
            if (intRes <= 9 && decRes != 0) {
                return (intRes + "." + (decRes < 10 ? "0" + decRes : decRes)) + "万";
            }
            return intRes + "万";
        }
        return NumberUtils.formatNumber(amount) + "";
    }

    @Nullable
    public static String substringBetween(String redirectPath, String key, @NonNull String delimiter) {
        if (redirectPath != null && redirectPath.length() > 0 && redirectPath.contains(key)) {
            // The +1 skips one separator after the key: "id=5&x=1" with key "id" and delimiter "&"
            // yields "5". Without a later delimiter, the value runs to the end. Only the first
            // occurrence of the key counts.
            int start = redirectPath.indexOf(key) + key.length() + 1;
            int end = redirectPath.indexOf(delimiter, start);
            end = end == -1 ? redirectPath.length() : end;
            return redirectPath.substring(start, end);
        }
        return null;
    }

    public static String getPayChannelName(String channel) {
        // A null channel throws NullPointerException, as a switch on a null String always does.
        switch (channel) {
            case "ALIPAY_APP":
                return "支付宝支付";
            case "WECHAT_APP":
                return "微信支付";
            case "DUOLA_TREASURE":
                return "哆啦宝支付";
            case "DUOLA_BOND":
                return "哆啦券支付";
            case "SANDPAY":
                return "杉德支付";
            default:
                return "未知";
        }
    }

    /**
     * 脱敏化手机号
     *
     * @param phone 手机号
     * @return 脱敏后的手机号
     */
    public static String maskPhone(String phone) {
        // Every run of 3+4+4 digits is masked, so "13812345678" becomes "138****5678"; input
        // without such a run comes back unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 判断字符序列是否为空
     *
     * @param cs 待检查的字符序列
     * @return true：为空（null或长度0）；false：不为空
     */
    public static boolean isEmpty(@Nullable CharSequence cs) {
        return cs == null || cs.length() == 0;
    }


    //  基础校验规则 ====================================

    /**
     * 判断字符串是否为空
     *
     * @param str 待检查的字符串
     * @return true：为空（null或空字符串）；false：不为空
     */
    public static boolean isEmptyString(@Nullable String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 普通手机号校验（使用预编译正则）
     */
    public static boolean isValidPhone(@Nullable String phone) {
        // The emptiness check runs first, so null returns false before reaching the matcher; the
        // pattern needs exactly 11 digits starting with 1.
        return allStringsNotEmpty(phone) && PHONE_PATTERN.matcher(phone).matches();
    }


    /**
     * With no arguments the loop never runs and the result is true; allStringsNotEmpty behaves the
     * same.
     */
    public static boolean allNotEmpty(CharSequence... args) {
        for (CharSequence arg : args) {
            if (isEmpty(arg)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断所有字符串是否都不为空
     *
     * @param strings 待检查的字符串数组
     * @return true：所有字符串都不为空；false：至少一个为空
     */
    public static boolean allStringsNotEmpty(@Nullable String... strings) {
        for (String str : strings) {
            if (isEmptyString(str)) {
                return false;
            }
        }
        return true;
    }


    /**
     * 判断字符串是否是由 汉字，数字，大小写字母，下划线 ，且不能以下划线开头，不能以下划线结尾
     */
    public static boolean isValidUsername(String name) {
        // The lookaheads reject a leading or trailing underscore, so "a_b" passes and "_ab" fails;
        // this pattern is compiled anew on every call.
        String regex = "^(?!_)(?!.*?_$)[a-zA-Z0-9_\\u4e00-\\u9fa5]+$";
        return Pattern.matches(regex, name);
    }


}
