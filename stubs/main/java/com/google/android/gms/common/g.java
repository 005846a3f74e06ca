// Stand-in for Google Play services' availability check (obfuscated name com.google.android.gms.common.g),
// used by the first commit's com.google.android.gms.a.e and j: a(Context) says whether the Play services
// package is installed, b and c give the message and button word for that status, a(Context, int) the
// Intent the button opens (the package's store page).
package com.google.android.gms.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class g {

    private static final String PACKAGE = "com.google.android.gms";

    /** 0 when Play services is installed, 1 when it is missing. */
    public static int a(Context context) {
        try {
            // Only presence counts here; Play services' own check also returns other codes, such
            // as for an outdated or disabled package.
            context.getPackageManager().getPackageInfo(PACKAGE, 0);
            return 0;
        } catch (PackageManager.NameNotFoundException missing) {
            return 1;
        }
    }

    public static String b(Context context, int status) {
        return status == 0 ? "Google Play services is available."
                : "This app needs Google Play services, which is not installed on your device.";
    }

    /** Null when there is nothing to do. */
    public static String c(Context context, int status) {
        return status == 0 ? null : "Install";
    }

    public static Intent a(Context context, int status) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE));
    }
}
