package app.mainui;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.syvonix.dailypositivefocus.MainActivity;

/**
 * Loads a new consent form when a shown form calls back.
 */
public final class ConsentFormLauncher implements ConsentForm.OnConsentFormDismissedListener {
    public final MainActivity activity;

    public ConsentFormLauncher(final MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads the consent form.
     */
    @Override
    public final void onConsentFormDismissed(final FormError formError) {
        // Loading again sends the result back to ConsentCallbacks, so a form that calls back
        // starts the load and show cycle over.
        UserMessagingPlatform.loadConsentForm(activity,
                new ConsentCallbacks(activity),
                new ConsentCallbacks(activity));
    }
}
