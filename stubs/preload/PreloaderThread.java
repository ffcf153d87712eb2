// Stand-in for the ad SDK's video preloader thread (no preloading here).
package preload;

public class PreloaderThread extends Thread {
}
