// Stand-in for the Google Mobile Ads banner view: plain, no ad network; it only keeps its last state.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public String state = "new";

    public AdView(Context context) {
        super(context);
    }

    /**
     * Only records a state; the real AdView requests an ad.
     */
    public void loadAd() {
        state = "loading";
    }

    public void pause() {
        state = "paused";
    }

    public void resume() {
        state = "resumed";
    }

    public void destroy() {
        state = "destroyed";
    }
}
