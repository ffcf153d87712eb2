// Stand-in for the crash SDK's report controller.
package crashcore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;

public class ReportController {
    public List pending = new ArrayList(), sent = new ArrayList();
    public Uploader uploader = new Uploader();
    public Workers workers = new Workers();

    public static Task submitAll(ReportController controller) {
        controller.sent.addAll(controller.pending);
        controller.pending.clear();
        return Tasks.forResult(null);
    }
}
