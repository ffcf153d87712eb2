// Stand-in for the crash SDK's report uploader (no network).
package crashcore;

import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

public class Uploader {
    public Task send(Executor executor, Object report) {
        Task<Void> task = new Task<>();
        executor.execute(() -> task.setResult(null));
        return task;
    }
}
