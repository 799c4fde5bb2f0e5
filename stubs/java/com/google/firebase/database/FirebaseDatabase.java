// Stand-in for Firebase Realtime Database: one in-memory tree for the process, whatever the URL, with value listeners.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private Map<String, Object> root = new HashMap<>();
    private final List<Object[]> listeners = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public static FirebaseDatabase getInstance(String url) {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.join("", path));
    }

    Object read(String path) {
        Object node = root;
        for (String key : path.isEmpty() ? new String[0] : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return copy(node);
    }

    Task<Void> write(String path, Object value) {
        Object data = toData(value);
        return post(() -> {
            List<Object> before = new ArrayList<>();
            for (Object[] listener : listeners) before.add(read((String) listener[0]));
            root = (Map<String, Object>) put(root, path.isEmpty() ? new String[0] : path.split("/"), 0, data);
            if (root == null) root = new HashMap<>();
            for (int i = 0; i < before.size(); i++) {
                Object after = read((String) listeners.get(i)[0]);
                if (!Objects.equals(before.get(i), after)) {
                    deliver((String) listeners.get(i)[0], (ValueEventListener) listeners.get(i)[1]);
                }
            }
            return null;
        });
    }

    void listen(String path, ValueEventListener listener, boolean once) {
        if (!once) listeners.add(new Object[]{path, listener});
        deliver(path, listener);
    }

    void unlisten(ValueEventListener listener) {
        listeners.removeIf(entry -> entry[1] == listener);
    }

    private void deliver(String path, ValueEventListener listener) {
        DataSnapshot snapshot = new DataSnapshot(read(path));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private static Object put(Object node, String[] keys, int i, Object data) {
        if (i == keys.length) return data;
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new HashMap<>();
        Object child = put(map.get(keys[i]), keys, i + 1, data);
        if (child == null) map.remove(keys[i]);
        else map.put(keys[i], child);
        return map.isEmpty() ? null : map;
    }

    static Object toData(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            boolean integral = !(value instanceof Double || value instanceof Float) || d == Math.rint(d) && !Double.isInfinite(d);
            return integral ? (Object) ((Number) value).longValue() : (Object) d;
        }
        Map<String, Object> map = new HashMap<>();
        try {
            if (value instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    Object child = toData(e.getValue());
                    // Keys of any type become strings in this stub, where Firebase rejects a Map
                    // whose keys are not strings.
                    if (child != null) map.put(String.valueOf(e.getKey()), child);
                }
            } else {
                // Only public fields are read here, where Firebase also uses getters. A List has
                // no public fields, so it ends up as null and deletes the node, where Firebase
                // stores it as indexed children.
                for (Field f : value.getClass().getFields()) {
                    Object child = Modifier.isStatic(f.getModifiers()) ? null : toData(f.get(value));
                    if (child != null) map.put(f.getName(), child);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        return map.isEmpty() ? null : map;
    }

    static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) map.put((String) e.getKey(), copy(e.getValue()));
        return map;
    }

    private static <T> Task<T> post(Callable<T> operation) {
        return com.google.firebase.auth.FirebaseAuth.post(operation);
    }
}
