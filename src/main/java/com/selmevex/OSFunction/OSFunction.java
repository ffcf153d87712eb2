/*
 * Static helpers that read Android system state through one Activity kept in a static field. init
 * must run before any other call, or that field is null and every helper throws a
 * NullPointerException.
 */
package com.selmevex.OSFunction;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public final class OSFunction {
    /**
     * Set by init and read by every other method.
     */
    private static Activity activity;

    public static void init(Activity activity) {
        OSFunction.activity = activity;
    }

    public static int getStatusBarPixelHeight() {
        return systemDimension("status_bar_height");
    }

    public static int getNavigationBarPixelHeight() {
        return systemDimension("navigation_bar_height");
    }

    // 0 when the system has no such dimension.
    private static int systemDimension(String name) {
        Resources resources = activity.getResources();
        // The lookup is in the android package's dimen resources, not the app's own. getIdentifier
        // returns 0 when no resource has the name, so only a positive id is read.
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static boolean isPackageInstalled(String packageName) {
        try {
            // Flag 0 asks for no extra package details. Only whether NameNotFoundException is
            // thrown decides the result.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
