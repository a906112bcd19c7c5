// Stand-in for Google Identity (One Tap sign-in), which needs Play services: the account that
// "signs in" is the one a test names here, or the system property standin.google.account;
// with none set, sign-in fails as the real client does when the device has no account.
package com.google.android.gms.auth.api.identity;

import android.content.Intent;

public final class SignInStandIn {
    static final String EXTRA_ACCOUNT = "standin_google_account";
    static final String EXTRA_ID_TOKEN = "standin_google_id_token";

    private static String account;

    private SignInStandIn() {}

    /** Names the Google account the next sign-in returns; null for a device with no account. */
    public static void setAccount(String email) {
        account = email;
    }

    static String account() {
        return account != null ? account : System.getProperty("standin.google.account");
    }

    /** The ID token the stand-in issues for an account (the server stand-in reads it back). */
    static String idToken(String email) {
        return "standin-google-id:" + email;
    }

    static Intent chooserIntent(String email) {
        return new Intent("com.google.android.gms.auth.api.identity.SIGN_IN")
                .putExtra(EXTRA_ACCOUNT, email)
                .putExtra(EXTRA_ID_TOKEN, idToken(email));
    }
}
