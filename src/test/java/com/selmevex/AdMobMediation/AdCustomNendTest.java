package com.selmevex.AdMobMediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.google.a.c;
import com.google.android.gms.games.appcontent.g;
import com.selmevex.DesertIsland.DesertIsland;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdCustomNendTest {
    private int failures;

    private final com.google.a.a.b.a listener = new com.google.a.a.b.a() {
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
        adapter.requestBannerAd(listener, game, "nend", null, null, new g(), null);
        assertNull(AdCustomNend.adView);

        adapter.requestBannerAd(listener, game, "nend", null, new c(), new g(), null);
        assertEquals(100735, AdCustomNend.adView.spotId);
        assertEquals(1, failures);
        adapter.destroy();
        assertNull(AdCustomNend.adView);

        RuntimeEnvironment.setQualifiers("w800dp");
        game = Robolectric.buildActivity(DesertIsland.class).setup().get();
        adapter.requestBannerAd(listener, game, "nend", null, new c(), new g(), null);
        assertEquals(101523, AdCustomNend.adView.spotId);
    }
}
