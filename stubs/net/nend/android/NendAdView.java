// Stand-in for nend's banner view: there is no ad network here, so every load fails to its listener.
package net.nend.android;

import android.content.Context;
import android.view.View;

public class NendAdView extends View {
    public final int spotId;
    private NendAdListener listener;

    /**
     * The apiKey is ignored; nend needs it to fetch ads.
     */
    public NendAdView(Context context, int spotId, String apiKey) {
        super(context);
        this.spotId = spotId;
    }

    public void setListener(NendAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) listener.onFailedToReceiveAd(this);
    }
}
