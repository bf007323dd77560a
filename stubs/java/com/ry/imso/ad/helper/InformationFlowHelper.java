package com.ry.imso.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the feed-ad helper of the settings screen and the news list, which loads ads from
 * the ad SDKs (not served): it shows no ad, leaving the container empty, and holds nothing to
 * release.
 */
public class InformationFlowHelper {

    public static InformationFlowHelper create(Context context) {
        return new InformationFlowHelper();
    }

    /**
     * Would fill the container with an ad of the given size in dp (height 0: automatic).
     */
    public void showInfoAd(FrameLayout container, int widthDp, int heightDp, Activity activity) {
    }

    public void destroy() {
    }
}
