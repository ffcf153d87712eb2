/*
 * Supplies AdMob custom-event banners from the Nend SDK. requestBannerAd picks a spot id and key
 * by screen width in dp, builds a NendAdView for the activity, and attaches a NendBannerListener
 * that wraps the AdMob listener. The view is kept in a static field shared by every instance, so
 * destroy() on any instance clears it for all.
 */
package com.selmevex.AdMobMediation;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.selmevex.DesertIsland.DesertIsland;

import net.nend.android.NendAdView;

public class AdCustomNend {

    private static final String TAG = "Nend";
    private static ViewGroup adParentView;
    /**
     * Both fields are overwritten at the start of every requestBannerAd call, so these initial
     * values never reach NendAdView.
     */
    private int nendSpot_id = 3174;
    private String nendApiKey = "YOUR_NEND_API_KEY_DEFAULT";

    static NendAdView adView = null;

    /**
     * The listener is cleared before the static reference is dropped, so the old view keeps no
     * link to this adapter.
     */
    public void destroy() {
        if (adView != null) {
            adView.setListener(null);
        }
        adView = null;
    }


    public void requestBannerAd(CustomEventBannerListener listener, Activity activity, String label, String serverParameter, AdSize adSize, MediationAdRequest mediationAdRequest, Object customEventExtra) {
        // Screens at least 728dp wide use the wide banner spot
        if(DesertIsland.getWidthDp() >= 728) {
            nendSpot_id = 101523;
            nendApiKey = "YOUR_NEND_API_KEY_WIDE";
        }else {
            nendSpot_id = 100735;
            nendApiKey = "YOUR_NEND_API_KEY_BANNER";
        }

        try{
            // A null size returns before any view is built, so adView keeps whatever an earlier
            // request left.
            if (adSize == null) {
                return;
            }

            adView = new NendAdView(activity, nendSpot_id, nendApiKey );

            adView.setListener(new NendBannerListener(this, listener));

            // When the new view already has a parent it is only detached, and loadAd is not called
            // on this request.
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                parent.removeView(adView);
            } else {
                adView.loadAd();
            }
        }catch(Exception e){
            // Ad loading failures are ignored
        }
    }

}
