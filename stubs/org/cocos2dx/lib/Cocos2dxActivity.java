// Stand-in for the Cocos2d-x engine's activity: a layout holding the GL view and the views laid over it.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

public abstract class Cocos2dxActivity extends Activity {
    private FrameLayout frameLayout;
    private Cocos2dxGLSurfaceView glSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only builds the layout and the GL view; the real engine activity also loads its native
        // libraries and sets a renderer.
        super.onCreate(savedInstanceState);
        frameLayout = new FrameLayout(this);
        glSurfaceView = onCreateView();
        frameLayout.addView(glSurfaceView);
        setContentView(frameLayout);
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public Cocos2dxGLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }

    /** There is no GL thread here: the runnable is posted to the GL view. */
    public void runOnGLThread(Runnable runnable) {
        glSurfaceView.post(runnable);
    }

    public void addViewToCocos(View view, FrameLayout.LayoutParams params) {
        frameLayout.addView(view, params);
    }

    public void removeViewFromCocos(View view) {
        frameLayout.removeView(view);
    }
}
