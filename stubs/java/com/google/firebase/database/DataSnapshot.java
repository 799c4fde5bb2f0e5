// Stand-in for Firebase Realtime Database's DataSnapshot: a copy of the value at a path, read back into Java types.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return FirebaseDatabase.copy(value);
    }

    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(convert(value, valueType));
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String key : DatabaseReference.join("", path).split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new DataSnapshot(node);
    }

    public boolean hasChild(String path) {
        return child(path).value != null;
    }

    private static Object convert(Object v, Class<?> type) {
        if (v == null) return null;
        if (v instanceof Number) {
            Number n = (Number) v;
            if (type == Long.class || type == long.class) return n.longValue();
            if (type == Integer.class || type == int.class) return n.intValue();
            if (type == Double.class || type == double.class) return n.doubleValue();
            if (type == Float.class || type == float.class) return n.floatValue();
        }
        if (!(v instanceof Map) || type.isInstance(v)) return FirebaseDatabase.copy(v);
        try {
            Object object = type.getDeclaredConstructor().newInstance();
            // Only public fields are filled here, where Firebase also fills an object through its
            // setters.
            for (Field f : type.getFields()) {
                Object child = ((Map<?, ?>) v).get(f.getName());
                if (child != null && !Modifier.isStatic(f.getModifiers())) f.set(object, convert(child, f.getType()));
            }
            return object;
        } catch (ReflectiveOperationException e) {
            // Throws IllegalArgumentException in this stub, where Firebase throws
            // DatabaseException when it cannot convert a value.
            throw new IllegalArgumentException("Can't convert to " + type.getName(), e);
        }
    }
}
