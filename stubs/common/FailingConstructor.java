// Stand-in for the JSON library's constructor that fails with a message.
package common;

public class FailingConstructor implements instantiation.ObjectConstructor {
    private String message;

    public FailingConstructor(String message, int type) {
        this.message = message;
    }

    @Override
    public Object construct() {
        throw new serialization.SerializationException(message);
    }
}
