// Stand-in for the ad SDK's video preload settings.
package videoproxy;

public class PreloadConfig {
    private static final PreloadConfig INSTANCE = new PreloadConfig();
    public int maxPreloadSize;

    public static PreloadConfig getInstance() {
        return INSTANCE;
    }
}
