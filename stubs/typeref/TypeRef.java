// Stand-in for the JSON library's type token: hands on to Gson's TypeToken.
package typeref;

import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;

public class TypeRef {
    private TypeToken<?> token;

    private TypeRef(TypeToken<?> token) {
        this.token = token;
    }

    public static TypeRef get(Type type) {
        return new TypeRef(TypeToken.get(type));
    }

    public Type getType() {
        return token.getType();
    }

    public Class getRawType() {
        return token.getRawType();
    }
}
