package com.cyvirel.base_module.base_utils;

import android.content.Context;
import android.widget.Toast;

/**
 * One short toast at a time: a new one replaces the one still showing.
 */
public class ToastUtils {
    private static Toast sToast;

    public static void showToast(Context context, String text) {
        cancelToast();
        sToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        sToast.show();
    }

    public static void cancelToast() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
