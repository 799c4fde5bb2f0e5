// Stand-in for Cloud Firestore's DocumentReference: one document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        return FirebaseFirestore.post(() -> firestore.snapshot(path));
    }

    public Task<Void> set(Object data) {
        // Only a Map can be written here, because any other object fails the cast, where Firestore
        // also accepts a plain Java object.
        return firestore.write(path, (Map<String, Object>) data, false, false);
    }

    public Task<Void> set(Object data, SetOptions options) {
        return firestore.write(path, (Map<String, Object>) data, options.merge, false);
    }

    public Task<Void> update(Map<String, Object> data) {
        return firestore.write(path, data, false, true);
    }

    public Task<Void> update(String field, Object value) {
        Map<String, Object> data = new HashMap<>();
        data.put(field, value);
        return update(data);
    }

    public Task<Void> delete() {
        return firestore.write(path, null, false, false);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.listen(path, listener);
    }
}
