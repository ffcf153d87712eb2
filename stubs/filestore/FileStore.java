// Stand-in for the crash SDK's file store.
package filestore;

import java.io.File;

public class FileStore {
    public File filesDir;

    public FileStore(File filesDir) {
        this.filesDir = filesDir;
    }
}
