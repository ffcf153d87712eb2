// Stand-in for the ad SDK's application context holder.
package appcontext;

import android.content.Context;

public class AppGlobals {
    public static Context context;
}
