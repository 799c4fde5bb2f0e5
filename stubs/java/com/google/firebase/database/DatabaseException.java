// Stand-in for Firebase Realtime Database's DatabaseException, as DatabaseError.toException gives it.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
