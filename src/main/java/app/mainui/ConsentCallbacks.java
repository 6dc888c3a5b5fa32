package app.mainui;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.syvonix.dailypositivefocus.MainActivity;

import app.settings.AppUtils;

/**
 * Handles callbacks for consent form events.
 */
public final class ConsentCallbacks
implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener,
        UserMessagingPlatform.OnConsentFormLoadSuccessListener,
        UserMessagingPlatform.OnConsentFormLoadFailureListener {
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
    public void onConsentInfoUpdateFailure(final FormError formError) {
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
    public void onConsentInfoUpdateSuccess() {
        final ConsentInformation consentInformation = activity.consentInformation;
        // Without consent information, or when its check fails, no form is loaded and the flow
        // ends as if the form were shown.
        if ((consentInformation != null)
                && consentInformation.isConsentFormAvailable())
            UserMessagingPlatform.loadConsentForm(activity,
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
    public void onConsentFormLoadSuccess(final ConsentForm consentForm) {
        final ConsentInformation consentInformation = activity.consentInformation;
        // Only status 2 shows the form; the launcher it gets reloads the form when the form calls
        // back.
        if (consentInformation.getConsentStatus() == 2)
            consentForm.show(activity, new ConsentFormLauncher(activity));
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
    public void onConsentFormLoadFailure(final FormError formError) {
        // Only sets the flag; unlike the other paths, orientation policy is not applied here.
        AppUtils.putBooleanPref(activity, "PREFERENCES_CONSENT_FORM_IS_SHOWN", true);
    }
}
