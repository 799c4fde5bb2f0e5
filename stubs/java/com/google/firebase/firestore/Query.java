// Stand-in for Cloud Firestore's Query: the documents of one collection, optionally ordered by a field and limited.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {

    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final FirebaseFirestore firestore;
    final String path;
    private final String orderField;
    private final Direction direction;
    private final long limit;

    Query(FirebaseFirestore firestore, String path, String orderField, Direction direction, long limit) {
        this.firestore = firestore;
        this.path = path;
        this.orderField = orderField;
        this.direction = direction;
        this.limit = limit;
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(firestore, path, field, direction, limit);
    }

    /**
     * Takes any number in this stub, where Firestore throws for a limit that is not positive. A
     * negative limit here returns every document.
     */
    public Query limit(long limit) {
        return new Query(firestore, path, orderField, direction, limit);
    }

    public Task<QuerySnapshot> get() {
        return FirebaseFirestore.post(() -> {
            List<QueryDocumentSnapshot> documents = new ArrayList<>();
            String prefix = path + "/";
            for (Map.Entry<String, Map<String, Object>> e : firestore.documents.entrySet()) {
                String key = e.getKey();
                if (key.startsWith(prefix) && key.indexOf('/', prefix.length()) < 0
                        && (orderField == null || e.getValue().get(orderField) != null)) {
                    documents.add(new QueryDocumentSnapshot(key.substring(prefix.length()),
                            (Map<String, Object>) FirebaseFirestore.normalize(e.getValue())));
                }
            }
            if (orderField != null) {
                Comparator<QueryDocumentSnapshot> order = (a, b) -> compare(a.getData().get(orderField), b.getData().get(orderField));
                documents.sort(direction == Direction.DESCENDING ? order.reversed() : order);
            }
            return new QuerySnapshot(limit < 0 || limit >= documents.size() ? documents : documents.subList(0, (int) limit));
        });
    }

    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a.getClass() == b.getClass() && a instanceof Comparable) return ((Comparable<Object>) a).compareTo(b);
        // Values of different types are ordered by their class names in this stub, not by
        // Firestore's fixed order of value types.
        return a.getClass().getName().compareTo(b.getClass().getName());
    }
}
