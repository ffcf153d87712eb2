// Stand-in for the AdMob mediation SDK's custom banner listener.
package com.google.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener {
    void onReceivedAd(View view);

    void onFailedToReceiveAd();
}
