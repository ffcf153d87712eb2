// Stand-in for the crash SDK's analytics event receiver.
package analytics;

import android.os.Bundle;

public interface AnalyticsEventReceiver {
    void onEvent(Bundle parameters, String name);
}
