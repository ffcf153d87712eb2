/*
 * Builds new objects for Gson through its ObjectConstructor interface, choosing by the int code
 * fixed when the box is made. Code 8 makes an empty EnumSet from a parameterized type held in
 * value. Every other code treats value as a no-argument Constructor and calls it.
 */
package app.webview;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.util.EnumSet;

// Type 8: an empty EnumSet for the Type in value; type 9: a new instance from the Constructor in value.
public final class ValueBox implements ObjectConstructor {
    public final Object value;
    private final int type;

    public ValueBox(Object value, int type) {
        this.value = value;
        this.type = type;
    }

    @Override
    public Object construct() {
        if (type == 8) {
            // Only a parameterized type whose first type argument is a plain Class gets through.
            // For EnumSet<TimeUnit> that argument is TimeUnit.class, which gives
            // EnumSet.noneOf(TimeUnit.class).
            if (value instanceof ParameterizedType p && p.getActualTypeArguments()[0] instanceof Class c)
                return EnumSet.noneOf(c);
            throw new JsonIOException("Invalid EnumSet type: " + value);
        }
        // Every code other than 8 reaches this cast, so value must then hold a Constructor or a
        // ClassCastException is thrown.
        Constructor<?> constructor = (Constructor<?>) value;
        try {
            // Any exception from the constructor call, such as an inaccessible or throwing
            // constructor, is wrapped below with the declaring class named in the message.
            return constructor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + constructor.getDeclaringClass() + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }
}
