package com.ry.imso.util;

import java.util.Locale;

/**
 * Byte counts as text for labels.
 */
public class ByteTool {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * E.g. 512 -> "512B", 1536 -> "1.50KB", 4294967296 -> "4.00GB".
     */
    public static String byteToString(long bytes) {
        if (bytes < 1024) {
            return bytes + UNITS[0];
        }
        double value = bytes;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, UNITS[unit]);
    }
}
