// Stand-in for the ad SDK's cache of loaded ads.
package adcache;

import java.util.HashMap;
import java.util.Map;

public class AdCache {
    public Map loadedAds = new HashMap();
}
