// Stand-in for the JSON library's reflection helper: hands on to Gson's ReflectionHelper.
package reflecthelp;

import com.google.gson.internal.reflect.ReflectionHelper;
import java.lang.reflect.Constructor;

public class ReflectionSupport {
    public static glue.ProviderReflection accessor;

    public static String describe(Constructor constructor) {
        return ReflectionHelper.constructorToString(constructor);
    }
}
