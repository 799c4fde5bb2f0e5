/*
 * Pairs an email and uid with a role and an access value. The four-argument constructor sets all
 * four fields, which are read through getters; the no-argument constructor leaves them null.
 */
package com.evrevan.app.Models;

public class SecondaryAccount {
    String email;
    String uid;

    String role;
    String access;

    public SecondaryAccount() {
    }

    public SecondaryAccount(String email, String uid,String role, String access) {
        this.email = email;
        this.uid = uid;
        this.role = role;
        this.access = access;
    }

    public String getEmail() {
        return email;
    }

    public String getUid() {
        return uid;
    }

    public String getRole() {
        return role;
    }

    public String getAccess() {
        return access;
    }
}
