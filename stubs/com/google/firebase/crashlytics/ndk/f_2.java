// Stand-in for the crash SDK's native session files holder.
package com.google.firebase.crashlytics.ndk;

import java.io.File;

public class f_2 {
    public app.webview.ValuePair a;
    public File b, c, d, e, f;
}
