/*
 * Stacks a full-size WebView and a wrap-content button pinned to the top right inside one
 * FrameLayout. show loads a URL and then reveals the frame. hide only hides the frame and leaves
 * the loaded page in place.
 */
package com.selmevex.OSFunction;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * The in-app browser: a web view with a close button at the top right. It starts hidden.
 */
public class TipsWebView extends FrameLayout {
    private final WebView webView;
    private final Button closeButton;

    public TipsWebView(Context context) {
        super(context);
        webView = new WebView(context);
        // The web view is added first so it sits below the button; FrameLayout draws later
        // children on top.
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        closeButton = new Button(context);
        closeButton.setText("Close");
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        // GONE rather than INVISIBLE, so the hidden frame takes no layout space.
        setVisibility(GONE);
    }

    public void setCloseButtonClickListner(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }

    public void show(String url) {
        // A second show replaces the current page in the same web view.
        webView.loadUrl(url);
        setVisibility(VISIBLE);
    }

    public void hide() {
        // The page is neither stopped nor cleared here.
        setVisibility(GONE);
    }
}
