// Stand-in for the ad SDK's handler helper.
package handlers;

import android.os.Handler;
import android.os.Looper;

public class AsyncHandlers {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
