/*
 * Completion listener for ads SDK start-up. Its callback body is empty, so the
 * InitializationStatus is ignored, and kind is only stored.
 */
package app.mainui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Called when the ads SDK has started; nothing waits for it. */
public final class AdsInitListener implements OnInitializationCompleteListener {
    public final int kind;

    public AdsInitListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
