package com.cyvirel.antivirus.util;

import android.content.Context;

import java.io.File;
import java.util.List;

/**
 * Files on the device.
 */
public class FileUtil {

    /**
     * Told about the files a suffix search finds: each one as it is found, then all of them.
     */
    public interface OnFileMatchingListener {
        void onFileMatched(Context context, File file);

        void onMatchingCompleted(Context context, List<File> files);
    }
}
