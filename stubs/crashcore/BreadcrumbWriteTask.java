// Stand-in for the crash SDK's breadcrumb writer.
package crashcore;

public class BreadcrumbWriteTask implements Runnable {
    private CoreState core;
    private String entry;

    public BreadcrumbWriteTask(CoreState core, long elapsed, String message, int flags) {
        this.core = core;
        entry = (core.startTime + elapsed) + " " + message;
    }

    @Override
    public void run() {
        core.log.add(entry);
    }
}
