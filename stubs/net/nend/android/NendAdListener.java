// Stand-in for nend's banner listener.
package net.nend.android;

public interface NendAdListener {
    void onReceiveAd(NendAdView view);

    void onFailedToReceiveAd(NendAdView view);
}
