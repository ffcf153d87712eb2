// Stand-in for androidx.core's FileProvider path strategy: an authority and its named roots.
package support;

import java.io.File;
import java.util.HashMap;

public class FileRoots {
    public final String authority;
    public final HashMap<String, File> rootMap = new HashMap<>();

    public FileRoots(String authority) {
        this.authority = authority;
    }
}
