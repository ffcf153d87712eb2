// Stand-in for the ad SDK's video cache exception.
package videoproxy;

public class ProxyCacheException extends Exception {
    public ProxyCacheException(Throwable cause) {
        super(cause);
    }
}
