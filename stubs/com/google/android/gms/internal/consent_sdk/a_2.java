// Stand-in for an SDK helper that lets the window draw into the display cutout.
package com.google.android.gms.internal.consent_sdk;

import android.view.WindowManager;

public final class a_2 {
    public static void n(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
