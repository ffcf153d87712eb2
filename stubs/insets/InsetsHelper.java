// Stand-in for a support library helper that lets the window draw behind the system bars.
package insets;

import android.view.Window;

public final class InsetsHelper {
    public static void setupWindow(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
