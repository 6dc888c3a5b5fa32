// Stand-in for UMP's internal ConsentInformation implementation
// (com.google.android.gms.internal.consent_sdk.zzj). As on a device without network, an update
// request fails with INTERNET_ERROR on the main thread, the status stays UNKNOWN and no form is
// available. a() = getConsentStatus, b() = isConsentFormAvailable, c(...) =
// requestConsentInfoUpdate: the short names the app's code calls.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;

public final class zzj implements ConsentInformation {
    public int a() {
        // Fixed at UNKNOWN, while UMP returns the status stored by updates.
        return ConsentStatus.UNKNOWN;
    }

    public boolean b() {
        // Always false; UMP reports whether the last update found a form.
        return false;
    }

    public void c(Activity activity, ConsentRequestParameters params,
                  OnConsentInfoUpdateSuccessListener successListener,
                  OnConsentInfoUpdateFailureListener failureListener) {
        // Always fails, ignoring params; UMP calls success once the request completes.
        new Handler(Looper.getMainLooper()).post(() -> failureListener.onConsentInfoUpdateFailure(
                new FormError(FormError.ErrorCode.INTERNET_ERROR, "Error making request.")));
    }

    @Override
    public int getConsentStatus() {
        return a();
    }

    @Override
    public boolean isConsentFormAvailable() {
        return b();
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        c(activity, params, successListener, failureListener);
    }
}
