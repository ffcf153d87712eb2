// Stand-in for the ad SDK's ad slot.
package ads;

public class AdSlot {
    public String id;
}
