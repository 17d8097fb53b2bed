/*
 * Parses a dotted version such as 1.0.6 into one int per segment and compares two versions segment
 * by segment, with missing trailing segments counted as zero.
 */
package com.app.duolabox.util;

/**
 * 点分版本号，如 1.0.6，逐段按数字比较
 */
public class Version {

    private final int[] parts;

    private Version(int[] parts) {
        this.parts = parts;
    }

    public static Version parse(String dotted) {
        String[] items = dotted.trim().split("\\.");
        int[] parts = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            // A blank or non-numeric segment, as in "1..2", makes parseInt throw
            // NumberFormatException.
            parts[i] = Integer.parseInt(items[i].trim());
        }
        return new Version(parts);
    }

    public boolean isGreaterThan(Version other) {
        int n = Math.max(parts.length, other.parts.length);
        for (int i = 0; i < n; i++) {
            // Missing segments count as 0, so 1.0 and 1.0.0 are equal and neither is greater;
            // 1.0.6 against 1.0.10 is decided at the third segment, where 6 < 10 gives false.
            int a = i < parts.length ? parts[i] : 0;
            int b = i < other.parts.length ? other.parts[i] : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                sb.append('.');
            }
            sb.append(parts[i]);
        }
        return sb.toString();
    }
}
