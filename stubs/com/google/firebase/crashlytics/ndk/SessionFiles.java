// Stand-in for the crash SDK's native session files holder.
package com.google.firebase.crashlytics.ndk;

import java.io.File;

public class SessionFiles {
    // The minidump file and its exit info.
    public app.webview.ValuePair nativeCore;
    public File metadataFile, sessionFile, appFile, deviceFile, osFile;
}
