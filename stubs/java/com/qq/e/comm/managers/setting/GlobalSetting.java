package com.qq.e.comm.managers.setting;

/**
 * Stand-in for the Tencent ad SDK's global settings (the SDK is not served): it takes the
 * channel number that App passes and serves no ad.
 */
public class GlobalSetting {

    public static void setChannel(int channel) {
    }
}
