/*
 * Holds two objects, both fixed at construction, and adds no behaviour.
 */
package app.webview;

public final class ValuePair {
    public final Object first, second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
