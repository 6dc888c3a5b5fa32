// Stand-in for UMP's internal consent form loader (reached as zza.a(context).c()). Offline no form
// can be built, so b(success, failure) reports INTERNET_ERROR to the failure listener on the main
// thread.
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public final class zzbd {
    public void b(UserMessagingPlatform.OnConsentFormLoadSuccessListener successListener,
                  UserMessagingPlatform.OnConsentFormLoadFailureListener failureListener) {
        // Always fails; UMP's loader calls success when a form can be built.
        new Handler(Looper.getMainLooper()).post(() -> failureListener.onConsentFormLoadFailure(
                new FormError(FormError.ErrorCode.INTERNET_ERROR, "No available form can be built.")));
    }
}
