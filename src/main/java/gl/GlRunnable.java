/*
 * Maps its fixed type code onto the game's static engine callbacks; any code other than 1, 2 or 3
 * does nothing. The tests read the public type field from messages queued on the looper.
 */
package gl;

import com.selmevex.DesertIsland.DesertIsland;

/**
 * Runs on the GL thread: 1 a share posted, 2 the browser closed, 3 a share failed.
 */
public class GlRunnable implements Runnable {
    public final int type;

    public GlRunnable(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 1:
                DesertIsland.onPosted(true);
                return;
            case 2:
                DesertIsland.onCloseBrowser(true);
                return;
            // Case 3 is the last case, so it needs no return.
            case 3:
                DesertIsland.onPosted(false);
        }
    }
}
