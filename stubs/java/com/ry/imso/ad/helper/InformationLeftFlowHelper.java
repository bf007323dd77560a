package com.ry.imso.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the list-row ad helper of the cleaner lists, which loads Pangle and Tencent ads
 * (SDKs not served): it shows no ad, so the ad rows stay empty.
 */
public class InformationLeftFlowHelper {

    public static InformationLeftFlowHelper create(Context context) {
        return new InformationLeftFlowHelper();
    }

    /**
     * Would fill the row with a Pangle ad of the given size in dp.
     */
    public void showPangolinLeftInfoFlow(LinearLayout container, Activity activity, int widthDp, int heightDp) {
    }

    /**
     * Would fill the row with a Tencent ad.
     */
    public void showTencentInfoLeftFlow(LinearLayout container) {
    }
}
