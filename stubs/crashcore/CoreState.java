// Stand-in for the crash SDK's core state.
package crashcore;

import java.util.ArrayList;
import java.util.List;

public class CoreState {
    public long startTime = System.currentTimeMillis();
    public Worker worker = new Worker();
    public List<String> log = new ArrayList<>();
}
