package com.selmevex.AdMobMediation;

import net.nend.android.NendAdListener;
import net.nend.android.NendAdView;

/**
 * Hands nend's banner events on to the AdMob mediation listener.
 */
public class NendBannerListener implements NendAdListener {
    private final com.google.a.a.b.a listener;

    public NendBannerListener(AdCustomNend adapter, com.google.a.a.b.a listener) {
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
