// Stand-in for the ad SDK's ad-loaded callback.
package ads;

public interface AdLoadListener {
    void onAdLoaded();
}
