// Stand-in for the ad SDK's video description.
package video;

public class VideoInfo {
    private String url, cacheKey;

    public VideoInfo(String url, String cacheKey) {
        this.url = url;
        this.cacheKey = cacheKey;
    }

    public String getUrl() {
        return url;
    }

    public String getCacheKey() {
        return cacheKey;
    }
}
