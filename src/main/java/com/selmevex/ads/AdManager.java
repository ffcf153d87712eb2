/*
 * Starts the Mobile Ads SDK and then runs the callback directly on the same thread, as soon as the
 * initialize call returns.
 */
package com.selmevex.ads;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

import consent.ConsentCallback;

public final class AdManager {
    public static void InitializeAdsWithConsent(Activity activity, ConsentCallback callback) {
        MobileAds.initialize(activity);
        callback.run();
    }
}
