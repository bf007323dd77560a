package com.cyvirel.antivirus.util;

/**
 * Files on the device.
 */
public class FileUtil {

    /**
     * Told about the files a suffix search finds.
     */
    public interface OnFileMatchingListener {
    }
}
