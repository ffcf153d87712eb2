/*
 * Drives AdCustomNend banner requests inside a Robolectric DesertIsland activity, using a listener
 * that counts failures. The test checks that a missing size gives no view, that the nend spot id
 * depends on screen width, and that destroy clears the static adView.
 */
package com.selmevex.AdMobMediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.selmevex.DesertIsland.DesertIsland;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdCustomNendTest {
    /**
     * Incremented by the listener; the test expects exactly one failure across its first two
     * requests.
     */
    private int failures;

    private final CustomEventBannerListener listener = new CustomEventBannerListener() {
        @Override
        public void onReceivedAd(View view) {
        }

        @Override
        public void onFailedToReceiveAd() {
            failures++;
        }
    };

    @Test
    public void bannerPicksSpotByWidthAndForwardsFailure() {
        Activity game = Robolectric.buildActivity(DesertIsland.class).setup().get();
        AdCustomNend adapter = new AdCustomNend();
        // With a null ad size, no nend view is created.
        adapter.requestBannerAd(listener, game, "nend", null, null, new MediationAdRequest(), null);
        assertNull(AdCustomNend.adView);

        adapter.requestBannerAd(listener, game, "nend", null, new AdSize(), new MediationAdRequest(), null);
        // The default narrow screen gives spot 100735; the same request at 800dp below gives
        // 101523.
        assertEquals(100735, AdCustomNend.adView.spotId);
        // One failure in total has reached the listener after the two requests.
        assertEquals(1, failures);
        adapter.destroy();
        assertNull(AdCustomNend.adView);

        // The qualifiers apply only to activities built after this call, so a new activity is
        // built at 800dp width.
        RuntimeEnvironment.setQualifiers("w800dp");
        game = Robolectric.buildActivity(DesertIsland.class).setup().get();
        adapter.requestBannerAd(listener, game, "nend", null, new AdSize(), new MediationAdRequest(), null);
        assertEquals(101523, AdCustomNend.adView.spotId);
    }
}
