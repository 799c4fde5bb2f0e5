package com.evrevan.app.Models;

/**
 * The profile stored under User/<uid>. Field names are the database keys. Fields left null are
 * not written, so keys that the desktop setup or the server fill in stay absent until then.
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

    public String referralCode;
    public String ip;
    public String localIP;
    public String desktopAccessToken;
    public String desktopVersion;
    public String sshTunnel;
    public String etape;
    public Long dateActivation;
    public String primaryAccountUid;
    public Long hubspotId;
    public Integer chifaVersion;
    public String access;
    public Long dataAccessLimit;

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
