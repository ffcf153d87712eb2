// Stand-in for the AdMob mediation SDK's custom banner listener.
package com.google.a.a.b;

import android.view.View;

public interface a {
    void onReceivedAd(View view);

    void onFailedToReceiveAd();
}
