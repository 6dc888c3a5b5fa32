/*
 * Keeps at most one interstitial ready. loadInterstitial requests one unless a request is pending
 * or an ad is already held. showInterstitial hands the held ad to an activity and then requests
 * the next one. Both check adsAllowed first, so nothing loads or shows while it is false.
 */
package ui;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.settings.AppUtils;

/**
 * The app's one interstitial: loaded ahead, shown when a screen asks, then loaded again. Premium
 * users, and users who have not answered the consent form yet, see none.
 */
public final class AdvertisingManager {
    /** AdMob's published test unit; the release unit id is not part of the sources. */
    public static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    public final Context context;
    public InterstitialAd interstitialAd;
    public boolean loading;

    public AdvertisingManager(Context context) {
        // The application context is kept, so the manager does not hold on to the activity that
        // was passed in.
        this.context = context.getApplicationContext();
    }

    public boolean adsAllowed() {
        return !AppUtils.isPremium(context) && AppUtils.isConsentFormShown(context);
    }

    public void loadInterstitial() {
        // The loading flag stops a second request while the first is still pending; both callbacks
        // clear it.
        if (loading || interstitialAd != null || !adsAllowed()) {
            return;
        }
        loading = true;
        InterstitialAd.load(context, INTERSTITIAL_AD_UNIT_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                loading = false;
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                loading = false;
            }
        });
    }

    /** Shows the loaded interstitial, if any, and starts loading the next one. */
    public void showInterstitial(Activity activity) {
        if (!adsAllowed()) {
            return;
        }
        InterstitialAd ad = interstitialAd;
        // The field is cleared before showing, so the same ad is never shown twice and the load
        // below is not skipped.
        interstitialAd = null;
        if (ad != null) {
            ad.show(activity);
        }
        loadInterstitial();
    }
}
