// Stand-in for the crash SDK's breadcrumb source.
package breadcrumbs;

public interface BreadcrumbSource {
    void registerHandler(crashcore.BreadcrumbSink handler);
}
