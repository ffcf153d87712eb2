/*
 * Keeps a single AdView in a static field. show creates and loads it, and pause and resume forward
 * to it. destroy tears it down, detaches it and clears the field, after which pause and resume do
 * nothing until show runs again.
 */
package com.selmevex.ads;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The one banner, at the bottom centre of the Cocos layout.
 */
public final class AdMobBanner {
    private static AdView banner;

    public static void show(Cocos2dxActivity activity) {
        // A second show replaces the field, so only the newest banner is reached by pause, resume
        // and destroy.
        banner = new AdView(activity);
        activity.addViewToCocos(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        banner.loadAd();
    }

    public static void pause() {
        if (banner != null) banner.pause();
    }

    public static void resume() {
        if (banner != null) banner.resume();
    }

    public static void destroy() {
        if (banner == null) return;
        banner.destroy();
        ViewGroup parent = (ViewGroup) banner.getParent();
        // The banner is only detached when it still has a parent.
        if (parent != null) parent.removeView(banner);
        banner = null;
    }
}
