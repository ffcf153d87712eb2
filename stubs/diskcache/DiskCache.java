// Stand-in for the ad SDK's video disk cache.
package diskcache;

import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.IOException;

public class DiskCache {
    public File dir;
    public long maxSize;
    public Handler handler = new Handler(Looper.getMainLooper());
    public tasks.TrimRunnable trimTask = new tasks.TrimRunnable(this);

    public DiskCache(File dir) throws IOException {
        if (!dir.isDirectory()) throw new IOException("Not a directory: " + dir);
        this.dir = dir;
    }
}
