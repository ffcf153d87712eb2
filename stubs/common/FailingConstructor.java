// Stand-in for the JSON library's constructor that fails with a message.
package common;

public class FailingConstructor implements com.google.gson.internal.ObjectConstructor {
    private String message;

    public FailingConstructor(String message, int type) {
        this.message = message;
    }

    @Override
    public Object construct() {
        throw new com.google.gson.JsonIOException(message);
    }
}
