/*
 * When run, shows a URL in the game's tips web view. It touches views, so it must run on the UI
 * thread, and it needs the static instance and its tips view to be set.
 */
package ui;

import com.selmevex.DesertIsland.DesertIsland;

public class BrowserOpener implements Runnable {
    private final String url;

    public BrowserOpener(String url, int type) {
        this.url = url;
    }

    @Override
    public void run() {
        DesertIsland.instance.tipsWebView.show(url);
    }
}
