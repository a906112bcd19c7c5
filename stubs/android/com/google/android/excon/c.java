// Stand-in for the com.google.android.excon SDK (no public artifact): BaseActivity calls b before
// super.onCreate; there is nothing to do here.
package com.google.android.excon;

import android.app.Activity;

public final class c {
    private c() {}

    public static void b(Activity activity) {
    }
}
