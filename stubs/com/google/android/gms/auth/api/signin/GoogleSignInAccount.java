// Stand-in for Play services' GoogleSignInAccount.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String displayName;
    private final String givenName;

    GoogleSignInAccount(String id, String displayName, String givenName) {
        this.id = id;
        this.displayName = displayName;
        this.givenName = givenName;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGivenName() {
        return givenName;
    }
}
