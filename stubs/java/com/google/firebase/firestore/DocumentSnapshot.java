// Stand-in for Cloud Firestore's DocumentSnapshot: a copy of one document (or its absence).
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getData() {
        return data == null ? null : (Map<String, Object>) FirebaseFirestore.normalize(data);
    }

    public String getString(String field) {
        return data == null ? null : (String) data.get(field);
    }

    public Timestamp getTimestamp(String field) {
        return data == null ? null : (Timestamp) data.get(field);
    }

    /** Fills the fields named like the document's fields (at any access level), as Firestore does through getters. */
    public <T> T toObject(Class<T> valueType) {
        if (data == null) return null;
        try {
            java.lang.reflect.Constructor<T> constructor = valueType.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Class<?> c = valueType; c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    Object value = data.get(f.getName());
                    if (value == null || Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    // Numbers come back as Long or Double, and only int fields get a converted
                    // value here. A boxed Double field that is given a Long makes f.set throw an
                    // IllegalArgumentException, which this catch does not handle, where Firestore
                    // converts the number.
                    if (value instanceof Number && (f.getType() == int.class || f.getType() == Integer.class)) value = ((Number) value).intValue();
                    f.set(object, value);
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object to " + valueType.getName(), e);
        }
    }
}
