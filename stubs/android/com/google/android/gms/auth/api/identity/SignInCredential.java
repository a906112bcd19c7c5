// Stand-in for Google's SignInCredential (Play services; see SignInStandIn).
package com.google.android.gms.auth.api.identity;

public final class SignInCredential {
    private final String id;
    private final String googleIdToken;

    SignInCredential(String id, String googleIdToken) {
        this.id = id;
        this.googleIdToken = googleIdToken;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        int at = id.indexOf('@');
        return at > 0 ? id.substring(0, at) : id;
    }

    public String getGoogleIdToken() {
        return googleIdToken;
    }
}
