package app.mainui;

import com.google.android.gms.internal.consent_sdk.zza;
import com.syvonix.dailypositivefocus.MainActivity;

import p3.b_2;

/**
 * Loads a new consent form when a shown form calls back.
 */
public final class ConsentFormLauncher implements b_2 {
    public final MainActivity activity;

    public ConsentFormLauncher(final MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads the consent form.
     */
    @Override
    public final void a() {
        // Loading again sends the result back to ConsentCallbacks, so a form that calls back
        // starts the load and show cycle over.
        zza.a(activity).c().b(
                new ConsentCallbacks(activity),
                new ConsentCallbacks(activity));
    }
}
