package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the Pangle ad SDK's manager (the SDK is not served): it hands out loaders that
 * serve no ad and asks for no permission.
 */
public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
        };
    }

    public TTAdManager requestPermissionIfNecessary(Context context) {
        return this;
    }
}
