/*
 * Plain profile record whose fields are set either one by one or all at once through the full
 * constructor. No method reads or checks them here, so empty, null or malformed values pass
 * through unchanged.
 */
package com.evrevan.app.Models;

/**
 * The profile stored under User/<uid>. Field names are the database keys.
 */
public class User {
    public String uid;
    public String email;
    public String firstName;
    public String lastName;
    public String phone;
    public String officineName;
    public String profession;
    public String utmSource;
    public String utmMedium;

    /**
     * The full constructor does not take referralCode, so it stays null unless it is assigned
     * directly.
     */
    public String referralCode;

    public User() {
    }

    public User(String uid, String email, String firstName, String lastName, String phone,
                String officineName, String profession, String utmSource, String utmMedium) {
        this.uid = uid;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.officineName = officineName;
        this.profession = profession;
        this.utmSource = utmSource;
        this.utmMedium = utmMedium;
    }
}
