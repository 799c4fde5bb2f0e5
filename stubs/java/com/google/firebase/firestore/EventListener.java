// Stand-in for Cloud Firestore's EventListener, as snapshot listeners take it.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
