// Stand-in for the JSON library's reflection access filters (none registered).
package instantiation;

public class AccessFilters {
    public static void check() {
    }
}
