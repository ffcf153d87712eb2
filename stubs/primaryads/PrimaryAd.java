// Stand-in for the ad SDK's primary ad.
package primaryads;

public class PrimaryAd {
}
