// Stand-in for the crash SDK's stream helpers.
package crashcore;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class IoUtils {
    public static String readStream(InputStream stream) throws IOException {
        return new String(stream.readAllBytes(), "UTF-8");
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (IOException ignored) {
        }
    }
}
