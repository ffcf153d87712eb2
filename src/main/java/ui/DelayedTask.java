/*
 * Runs on the Timer's thread, so it does not call the engine directly. It only posts GlRunnable
 * code 1 to the GL thread.
 */
package ui;

import com.selmevex.DesertIsland.DesertIsland;

import java.util.TimerTask;

import gl.GlRunnable;

/**
 * Tells the engine a share was posted, a while after the share activity was started.
 */
public class DelayedTask extends TimerTask {
    @Override
    public void run() {
        DesertIsland.instance.runOnGLThread(new GlRunnable(1));
    }
}
