// Stand-in for the ad SDK's pending ad load.
package adcache;

public class AdLoadRequest {
    public Object cache, slot, ad;
}
