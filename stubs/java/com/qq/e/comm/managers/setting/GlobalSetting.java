package com.qq.e.comm.managers.setting;

/**
 * Stand-in for the Tencent ad SDK's global settings (the SDK is not served): it keeps the
 * channel number that App passes and serves no ad.
 */
public class GlobalSetting {

    private static int sChannel;

    public static void setChannel(int channel) {
        sChannel = channel;
    }

    public static int getChannel() {
        return sChannel;
    }
}
