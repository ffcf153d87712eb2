// Stand-in for the crash SDK's background worker.
package crashcore;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Worker {
    public ExecutorService queue = Executors.newSingleThreadExecutor();
}
