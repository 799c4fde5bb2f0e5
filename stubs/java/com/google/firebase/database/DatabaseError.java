// Stand-in for Firebase Realtime Database's DatabaseError (the in-memory stand-in never cancels a listener).
package com.google.firebase.database;

public class DatabaseError {

    private DatabaseError() {
    }

    public DatabaseException toException() {
        // Always gives the same message in this stub, where Firebase takes the message from the
        // error itself.
        return new DatabaseException("Listener was cancelled");
    }
}
