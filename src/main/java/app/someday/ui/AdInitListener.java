/*
 * Callback run when ad SDK initialization completes: it builds a plain ad request, shows the
 * fragment's ad view and starts loading an ad into it. The fragment's binding is read at callback
 * time, not at construction, so the view is looked up only once the SDK is ready.
 */
package app.someday.ui;

import android.view.View;

import runtime.Checks;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.syvonix.dailypositivefocus.ui.someday.SomedayTasksTabFragment;

public final class AdInitListener implements OnInitializationCompleteListener {

    public final SomedayTasksTabFragment fragment;

    public AdInitListener(final SomedayTasksTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInitializationComplete(final InitializationStatus initializationStatus) {
        Checks.notNullParameter("this$0", this.fragment);
        Checks.notNullParameter("it", initializationStatus);

        var adRequest = new AdRequest.Builder().build();
        Checks.notNullValue("build(...)", adRequest);

        var ad = (AdView) this.fragment.getBinding().adView;
        // Visibility is set before the load starts, so the view is shown even while the request is
        // pending.
        ad.setVisibility(View.VISIBLE);

        ad.loadAd(adRequest);
    }
}
