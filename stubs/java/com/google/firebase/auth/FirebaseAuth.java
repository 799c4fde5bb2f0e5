// Stand-in for Firebase Auth: email/password accounts kept in this process, the signed-in user and its listeners.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth firebaseAuth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final Map<String, FirebaseUser> users = new HashMap<>();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    /** The account registered with this email, or null; for tests and the Functions stand-in. */
    public FirebaseUser getUserByEmail(String email) {
        return email == null ? null : users.get(email.toLowerCase(Locale.ROOT));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return post(() -> {
            FirebaseUser user = getUserByEmail(email);
            // A wrong email or password fails the task with a plain Exception here, where Firebase
            // Auth fails it with a FirebaseAuthException subclass.
            if (user == null || !user.password.equals(password)) {
                throw new Exception("The email address or the password is wrong.");
            }
            return signIn(user);
        });
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        return post(() -> {
            if (getUserByEmail(email) != null) {
                throw new FirebaseAuthUserCollisionException("The email address is already in use by another account.");
            }
            // Neither the email's format nor the password's length is checked, whereas Firebase
            // Auth rejects a malformed email and a password under six characters.
            String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
            FirebaseUser user = new FirebaseUser(uid, email.toLowerCase(Locale.ROOT), password);
            users.put(user.getEmail(), user);
            return signIn(user);
        });
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        return post(() -> {
            if (getUserByEmail(email) == null) {
                throw new Exception("There is no user record corresponding to this email.");
            }
            // No email is sent; the task only succeeds for a registered address.
            return null;
        });
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        notifyListener(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    private AuthResult signIn(FirebaseUser user) {
        currentUser = user;
        notifyListeners();
        return new AuthResult(user);
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            notifyListener(listener);
        }
    }

    private void notifyListener(AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) listener.onAuthStateChanged(this);
        });
    }

    public static <T> Task<T> post(Callable<T> operation) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                source.setResult(operation.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }
}
