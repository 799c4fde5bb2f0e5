// Stand-in for Firebase's FirebaseNetworkException (no stand-in raises it: nothing here goes over a network).
package com.google.firebase;

public class FirebaseNetworkException extends Exception {

    public FirebaseNetworkException(String message) {
        super(message);
    }
}
