// Stand-in for the ad SDK's video proxy helpers.
package proxyutil;

import java.util.ArrayList;

public class ProxyUtils {
    public static ArrayList<String> toUrlList(String[] urls) {
        ArrayList<String> list = new ArrayList<>();
        for (String url : urls) if (url != null && !url.isEmpty()) list.add(url);
        return list.isEmpty() ? null : list;
    }
}
