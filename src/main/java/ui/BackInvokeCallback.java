/*
 * Back handling registered with the window. It does nothing unless the tips view exists and is
 * currently shown.
 */
package ui;

import android.window.OnBackInvokedCallback;

import com.selmevex.DesertIsland.DesertIsland;

/**
 * Back on API 33+: closes the tips view when it is shown, as the back key does in dispatchKeyEvent.
 */
public class BackInvokeCallback implements OnBackInvokedCallback {
    private final DesertIsland game;

    public BackInvokeCallback(DesertIsland game) {
        this.game = game;
    }

    @Override
    public void onBackInvoked() {
        // isShown is false while the view is GONE or detached. That covers a back gesture before
        // the first show and one after destroy has removed the view.
        if (game.tipsWebView != null && game.tipsWebView.isShown())
            game.closeTipsWebView();
    }
}
