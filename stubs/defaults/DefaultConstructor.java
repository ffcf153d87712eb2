// Stand-in for the JSON library's default collection and map constructors.
package defaults;

import com.google.gson.internal.LinkedTreeMap;
import java.util.*;
import java.util.concurrent.*;

public class DefaultConstructor implements com.google.gson.internal.ObjectConstructor {
    private int type;

    public DefaultConstructor(int type) {
        this.type = type;
    }

    @Override
    public Object construct() {
        return switch (type) {
            case 11 -> new TreeSet();
            case 12 -> new LinkedHashSet();
            case 13 -> new ArrayDeque();
            case 14 -> new ArrayList();
            case 15 -> new ConcurrentSkipListMap();
            case 16 -> new ConcurrentHashMap();
            case 17 -> new TreeMap();
            case 18 -> new LinkedHashMap();
            default -> new LinkedTreeMap();
        };
    }
}
