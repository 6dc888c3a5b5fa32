// Stand-in for UMP's internal entry point (com.google.android.gms.internal.consent_sdk.zza, the
// object behind UserMessagingPlatform), under the short member names the app's code calls:
// a(context) gets it, b() the consent information, c() the form loader.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public final class zza {
    private static zza instance;

    private final zzj consentInformation = new zzj();
    private final zzbd formLoader = new zzbd();

    private zza() {
    }

    public static synchronized zza a(Context context) {
        if (instance == null) {
            instance = new zza();
        }
        return instance;
    }

    public zzj b() {
        return consentInformation;
    }

    public zzbd c() {
        return formLoader;
    }
}
