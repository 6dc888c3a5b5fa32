// Stand-in for UMP's internal ConsentForm implementation
// (com.google.android.gms.internal.consent_sdk.zzbb); a(activity, listener) = show. The offline
// loader never hands one out; if shown, it is dismissed at once.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.ump.ConsentForm;

public final class zzbb implements ConsentForm {
    public void a(Activity activity, OnConsentFormDismissedListener dismissedListener) {
        // Dismisses at once without showing anything, while UMP displays the form first.
        activity.runOnUiThread(() -> dismissedListener.onConsentFormDismissed(null));
    }

    @Override
    public void show(Activity activity, OnConsentFormDismissedListener dismissedListener) {
        a(activity, dismissedListener);
    }
}
