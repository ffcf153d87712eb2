// Stand-in for the crash SDK's executors.
package crashcore;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Workers {
    public Executor executor = Executors.newSingleThreadExecutor();
}
