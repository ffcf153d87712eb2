// Stand-in for the ad SDK's secondary ad.
package secondaryads;

public class SecondaryAd {
}
