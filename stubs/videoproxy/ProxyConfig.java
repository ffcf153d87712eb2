// Stand-in for the ad SDK's video proxy settings.
package videoproxy;

import android.content.Context;

public class ProxyConfig {
    public static boolean cacheEnabled, preloadEnabled;
    public static int mode;

    public static void init(diskcache.DiskCache cache, Context context) {
        ProxyServer.getInstance().cache = cache;
    }
}
