// Stand-in for the JSON library's I/O exception.
package serialization;

public class SerializationException extends RuntimeException {
    public SerializationException(String message) {
        super(message);
    }
}
