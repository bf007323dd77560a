package com.ry.imso.util;

/**
 * Byte counts as text for labels.
 */
public class ByteTool {

    /**
     * E.g. 512 -> "512B", 1536 -> "1.50KB", 4294967296 -> "4.00GB".
     */
    public static String byteToString(long bytes) {
        return Tool.getFormatSize(bytes);
    }
}
