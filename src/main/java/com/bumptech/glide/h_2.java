// Stands for Firebase messaging's NotificationParams check, a library internal merged into the app.
package com.bumptech.glide;

import android.os.Bundle;

public final class h_2 {
    private h_2() {
    }

    /** True when the message carries a notification ("gcm.n.e" or its old key is "1"). */
    public static boolean G(Bundle bundle) {
        // The two keys are checked in order. A missing key reads as null, which never equals "1",
        // so a bundle with neither key gives false.
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.notification.e"));
    }
}
