// Stand-in for the crash SDK's native session file set.
package crashfiles;

import java.io.File;

public interface NativeSessionFiles {
    File getMetadataFile();
    File getMinidumpFile();
    File getDeviceFile();
    File getAppFile();
    crashreport.ExitInfo getExitInfo();
    File getOsFile();
    File getSessionFile();
}
