// Stand-in for an SDK helper that hides the system bars, shown again transiently by a swipe.
package com.applovin.impl;

import android.view.WindowInsets;
import android.view.WindowInsetsController;

public final class nt {
    public static void s(WindowInsetsController controller) {
        controller.hide(WindowInsets.Type.systemBars());
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
