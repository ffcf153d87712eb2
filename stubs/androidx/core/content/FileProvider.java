// Stand-in for androidx.core's FileProvider path lookup: the app's roots "files" and "cache".
package androidx.core.content;

import android.content.Context;

import java.io.IOException;

import support.FileRoots;

public class FileProvider {
    public static FileRoots getPathStrategy(Context context, String authority) {
        FileRoots roots = new FileRoots(authority);
        try {
            // The roots here are fixed to the files and cache directories, while androidx reads
            // them from the provider's XML path metadata.
            roots.rootMap.put("files", context.getFilesDir().getCanonicalFile());
            roots.rootMap.put("cache", context.getCacheDir().getCanonicalFile());
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path", e);
        }
        return roots;
    }
}
