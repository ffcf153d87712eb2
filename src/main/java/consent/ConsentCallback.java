/*
 * Holds the game activity and shows the AdMob banner in it when run. AdManager runs it right after
 * starting the ads SDK.
 */
package consent;

import com.selmevex.DesertIsland.DesertIsland;
import com.selmevex.ads.AdMobBanner;

/**
 * Runs once ads may be shown: shows the banner.
 */
public class ConsentCallback implements Runnable {
    private final DesertIsland activity;

    public ConsentCallback(DesertIsland activity, int type) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdMobBanner.show(activity);
    }
}
