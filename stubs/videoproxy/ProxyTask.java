// Stand-in for the ad SDK's video proxy task.
package videoproxy;

public class ProxyTask {
    private int key;

    public ProxyTask(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
