// Stand-in for the com.android.gma SDK (no public artifact): BaseActivity calls Start before
// super.onCreate; there is nothing to start here.
package com.android.gma;

import android.app.Activity;

public final class gma {
    private gma() {}

    public static void Start(Activity activity) {
    }
}
