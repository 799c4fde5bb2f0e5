// Stand-in for Firebase Auth's FirebaseUser: an account of the in-process Auth stand-in and its token claims.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseUser {
    private final String uid;
    private final String email;
    final String password;
    private final Map<String, Object> claims = new HashMap<>();

    FirebaseUser(String uid, String email, String password) {
        this.uid = uid;
        this.email = email;
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // forceRefresh is ignored and the result carries only a copy of the claims, with no token
        // string such as Firebase's getToken gives.
        return FirebaseAuth.post(() -> new GetTokenResult(new HashMap<>(claims)));
    }

    /** Sets one custom claim, or removes it when value is null; only tests and the Functions stand-in call it. */
    public void setClaim(String name, Object value) {
        if (value == null) claims.remove(name);
        else claims.put(name, value);
    }
}
