// Stand-in for the transport SDK's value source.
package source;

public interface ValueSource {
    Object get();
}
