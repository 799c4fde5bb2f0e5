// Stand-in for Cloud Firestore: in-memory documents for the process, with merges, field transforms and snapshot listeners.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Object[]> listeners = new ArrayList<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    DocumentSnapshot snapshot(String path) {
        Map<String, Object> data = documents.get(path);
        return new DocumentSnapshot(path.substring(path.lastIndexOf('/') + 1), data == null ? null : (Map<String, Object>) normalize(data));
    }

    Task<Void> write(String path, Map<String, Object> data, boolean merge, boolean update) {
        Map<String, Object> fields = (Map<String, Object>) normalize(data);
        return post(() -> {
            Map<String, Object> old = documents.get(path);
            if (update && old == null) throw new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path);
            Map<String, Object> doc = (merge || update) && old != null ? (Map<String, Object>) normalize(old) : new HashMap<>();
            if (fields == null) doc = null;
            else apply(doc, fields, merge);
            changed(path, old, doc);
            return null;
        });
    }

    ListenerRegistration listen(String path, EventListener<DocumentSnapshot> listener) {
        Object[] entry = {path, listener};
        listeners.add(entry);
        deliver(path, listener);
        return () -> listeners.remove(entry);
    }

    private void changed(String path, Map<String, Object> old, Map<String, Object> doc) {
        if (doc == null) documents.remove(path);
        else documents.put(path, doc);
        if (Objects.equals(old, doc)) return;
        for (Object[] listener : listeners) {
            if (listener[0].equals(path)) deliver(path, (EventListener<DocumentSnapshot>) listener[1]);
        }
    }

    private void deliver(String path, EventListener<DocumentSnapshot> listener) {
        DocumentSnapshot snapshot = snapshot(path);
        new Handler(Looper.getMainLooper()).post(() -> listener.onEvent(snapshot, null));
    }

    private static void apply(Map<String, Object> doc, Map<String, Object> fields, boolean merge) {
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            Object value = e.getValue();
            // A key such as "a.b" is stored as one literal field in this stub, where Firestore's
            // update reads it as a path into nested maps.
            Object current = doc.get(e.getKey());
            if (value instanceof FieldValue) {
                FieldValue transform = (FieldValue) value;
                // Removes the field even in a plain set without merge, where Firestore throws an
                // IllegalArgumentException for FieldValue.delete() there.
                if (transform.elements == null) {
                    doc.remove(e.getKey());
                    continue;
                }
                List<Object> list = current instanceof List ? new ArrayList<>((List<Object>) current) : new ArrayList<>();
                for (Object element : transform.elements) {
                    Object v = normalize(element);
                    if (!transform.union) list.removeIf(v::equals);
                    else if (!list.contains(v)) list.add(v);
                }
                doc.put(e.getKey(), list);
            } else if (merge && value instanceof Map && current instanceof Map) {
                apply((Map<String, Object>) current, (Map<String, Object>) value, true);
            } else {
                doc.put(e.getKey(), normalize(value));
            }
        }
    }

    static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<?>) value) list.add(normalize(o));
            return list;
        }
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                map.put((String) e.getKey(), normalize(e.getValue()));
            }
            return map;
        }
        // A java.util.Date is kept as a Date in this stub, where Firestore stores it as a
        // Timestamp, so getTimestamp on such a field throws ClassCastException here.
        return value;
    }

    static <T> Task<T> post(Callable<T> operation) {
        return com.google.firebase.auth.FirebaseAuth.post(operation);
    }
}
