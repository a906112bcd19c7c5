// Stand-in for com.google.android.gms.auth.api.identity.Identity (Play services): hands out the
// stand-in SignInClient; see SignInStandIn.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;

public final class Identity {
    private Identity() {}

    public static SignInClient getSignInClient(Activity activity) {
        return new SignInClient(activity);
    }
}
