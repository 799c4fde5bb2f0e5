// Stand-in for Firebase Auth's FirebaseAuthUserCollisionException: the email is already used by an account.
package com.google.firebase.auth;

/**
 * Extends Exception here, not FirebaseAuthException as in Firebase Auth.
 */
public class FirebaseAuthUserCollisionException extends Exception {

    FirebaseAuthUserCollisionException(String message) {
        super(message);
    }
}
