package app.mainui;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbb;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.syvonix.dailypositivefocus.MainActivity;

import F0.a_2;
import app.settings.AppUtils;
import p3.c;
import p3.d_2;
import p3.g_2;
import p3.h_2;

/**
 * Handles callbacks for consent form events.
 */
public final class ConsentCallbacks
implements d_2,
        c,
        h_2,
        g_2 {
    /**
     * Each callback holds the activity; new callback objects are created for every load, all
     * sharing this activity.
     */
    public final MainActivity activity;

    public ConsentCallbacks(final MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Called with a consent error; records the form as shown and applies orientation policy.
     *
     * @param formError The error that occurred.
     */
    @Override
    public void b(final a_2 formError) {
        // Any consent error still counts as shown, so the app goes on with orientation policy
        // instead of retrying the form.
        AppUtils.putBooleanPref(activity, "PREFERENCES_CONSENT_FORM_IS_SHOWN", true);
        activity.applyOrientationPolicy();
    }

    /**
     * Called when the consent info is updated; loads the consent form if one is available,
     * else records the form as shown and applies orientation policy.
     */
    @Override
    public void d() {
        final zzj consentInformation = activity.consentInformation;
        // Without consent information, or when its check fails, no form is loaded and the flow
        // ends as if the form were shown.
        if ((consentInformation != null)
                && consentInformation.b())
            zza.a(activity).c().b(
                    new ConsentCallbacks(activity),
                    new ConsentCallbacks(activity));
        else {
            AppUtils.putBooleanPref(activity, "PREFERENCES_CONSENT_FORM_IS_SHOWN", true);
            activity.applyOrientationPolicy();
        }
    }

    /**
     * Called with a loaded consent form; shows it when the consent status is 2,
     * else records the form as shown and applies orientation policy.
     *
     * @param consentForm The consent form to show.
     */
    @Override
    public void c(final zzbb consentForm) {
        final zzj consentInformation = activity.consentInformation;
        // Only status 2 shows the form; the launcher it gets reloads the form when the form calls
        // back.
        if (consentInformation.a() == 2)
            consentForm.a(activity, new ConsentFormLauncher(activity));
        else {
            // The flag is read before it is set, so when it was still unset the orientation policy
            // runs twice in this branch.
            if (!AppUtils.isConsentFormShown(activity)) {
                activity.applyOrientationPolicy();
            }
            AppUtils.putBooleanPref(activity, "PREFERENCES_CONSENT_FORM_IS_SHOWN", true);
            activity.applyOrientationPolicy();
        }
    }

    /**
     * Records the consent form as shown.
     */
    @Override
    public void a() {
        // Only sets the flag; unlike the other paths, orientation policy is not applied here.
        AppUtils.putBooleanPref(activity, "PREFERENCES_CONSENT_FORM_IS_SHOWN", true);
    }
}
