// Stand-in for the ad SDK's tracked item.
package tracking;

public class TrackedItem {
}
