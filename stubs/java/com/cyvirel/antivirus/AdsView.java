package com.cyvirel.antivirus;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the antivirus module's ad facade (the ad network's SDK is not served): it shows no
 * ad; every call leaves the given views as they are.
 */
public class AdsView {

    /** Would fill the container with a banner. */
    public static void showBanner2(LinearLayout container, Activity activity) {
    }

    public static void destroyBanner2() {
    }

    /** Would turn the text view into the "my ads" entry. */
    public static void showMyads(TextView textView) {
    }

    /** Would fill the container with a native ad; listener may be null. */
    public static void refreshAd(Activity activity, LinearLayout container, Object listener) {
    }

    public static void showInterstitial(Activity activity) {
    }

    public static void destroyNative() {
    }
}
