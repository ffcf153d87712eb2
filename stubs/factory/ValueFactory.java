// Stand-in for the transport SDK's lazy value factory.
package factory;

public interface ValueFactory {
    Object get();
}
