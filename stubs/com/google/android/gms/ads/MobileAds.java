// Stand-in for the Google Mobile Ads SDK's start-up (no ad network here).
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    /**
     * Does nothing, unlike the real SDK, which starts itself up here.
     */
    public static void initialize(Context context) {
    }
}
