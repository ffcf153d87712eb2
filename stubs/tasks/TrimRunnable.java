// Stand-in for the ad SDK's cache trim: oldest files go until the rest fit.
package tasks;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class TrimRunnable implements Runnable {
    private diskcache.DiskCache cache;

    public TrimRunnable(diskcache.DiskCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        File[] files = cache.dir.listFiles(File::isFile);
        if (files == null) return;
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File file : files) total += file.length();
        for (File file : files) {
            if (total <= cache.maxSize) break;
            total -= file.length();
            file.delete();
        }
    }
}
