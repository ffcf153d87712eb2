/*
 * Forwards nend banner callbacks to the AdMob custom-event listener. A received ad is handed on
 * with the nend view itself as the banner view. A failure is passed on with no details, because
 * the AdMob failure call takes no arguments.
 */
package com.selmevex.AdMobMediation;

import com.google.ads.mediation.customevent.CustomEventBannerListener;

import net.nend.android.NendAdListener;
import net.nend.android.NendAdView;

/**
 * Hands nend's banner events on to the AdMob mediation listener.
 */
public class NendBannerListener implements NendAdListener {
    private final CustomEventBannerListener listener;

    public NendBannerListener(AdCustomNend adapter, CustomEventBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveAd(NendAdView view) {
        listener.onReceivedAd(view);
    }

    @Override
    public void onFailedToReceiveAd(NendAdView view) {
        listener.onFailedToReceiveAd();
    }
}
