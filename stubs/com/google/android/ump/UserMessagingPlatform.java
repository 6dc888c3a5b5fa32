// Stand-in for UMP's com.google.android.ump.UserMessagingPlatform. It hands out the same objects
// as the SDK's internal entry point (consent_sdk.zza), which behave as the SDK does offline.
package com.google.android.ump;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zza;

public final class UserMessagingPlatform {
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return zza.a(context).b();
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
                                       OnConsentFormLoadFailureListener failureListener) {
        // Always reports failure; UMP's loader delivers a form when one exists.
        zza.a(context).c().b(successListener, failureListener);
    }
}
