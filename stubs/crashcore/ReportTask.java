// Stand-in for the crash SDK's report sending task.
package crashcore;

public class ReportTask {
    public ReportController controller;

    public ReportTask(ReportController controller) {
        this.controller = controller;
    }
}
