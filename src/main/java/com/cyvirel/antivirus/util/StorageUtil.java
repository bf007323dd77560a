package com.cyvirel.antivirus.util;

import java.util.Locale;

/**
 * Sizes for display.
 */
public class StorageUtil {
    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;

    /**
     * A byte count in B, KB, MB or GB, e.g. 1536 gives "1.5 KB".
     */
    public static String convertStorage(long size) {
        if (size >= GB) {
            return String.format(Locale.US, "%.1f GB", (float) size / GB);
        } else if (size >= MB) {
            return String.format(Locale.US, "%.1f MB", (float) size / MB);
        } else if (size >= KB) {
            return String.format(Locale.US, "%.1f KB", (float) size / KB);
        }
        return size + " B";
    }
}
