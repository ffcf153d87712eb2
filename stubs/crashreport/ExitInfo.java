// Stand-in for the crash SDK's application exit info.
package crashreport;

public class ExitInfo {
}
