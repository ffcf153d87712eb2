// Stand-in for the crash SDK's breadcrumb sink.
package crashcore;

public class BreadcrumbSink {
    public CoreState core;

    public BreadcrumbSink(CoreState core) {
        this.core = core;
    }
}
