/*
 * Turns a click in the more-apps sheet into one of five actions, chosen by a fixed kind code.
 * Kinds 0 to 3 each open the store listing for a different app, and any other kind dismisses the
 * owning sheet. MoreAppsFragment creates one listener per card or button and passes itself as the
 * owner, so every listener acts through that one fragment.
 */
package settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import runtime.Checks;

public final class AppLinkClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and read on every click. MoreAppsFragment passes 0 to 3 for its four
     * cards and 4 for its close button, and 4 reaches the default branch.
     */
    public final int kind;
    /**
     * The fragment whose startActivity and dismiss are called. The listener keeps a reference to
     * it for as long as the view holds the listener.
     */
    public final MoreAppsFragment owner;

    public AppLinkClickListener(MoreAppsFragment moreAppsFragment, int kind) {
        this.kind = kind;
        this.owner = moreAppsFragment;
    }

    // Kinds 0-3 open a store page, falling back to the web page; any other kind closes the sheet.
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Fragment fragment = this.owner;
                Checks.checkParameterNotNull("this$0", fragment);
                // The market: URI is tried first. If startActivity throws, for example because no
                // app handles that scheme, the catch opens the same package id as a web address
                // instead. An exception from that fallback call is not caught here.
                try {
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.syvonix.friendyouremotionsandtrackmoods")));
                    return;
                } catch (Exception e) {
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.syvonix.friendyouremotionsandtrackmoods")));
                    return;
                }
            }
            // Kinds 1 to 3 repeat the kind 0 pattern; only the package id inside both URIs
            // differs, so changing a card's target means editing both strings of its case.
            case 1: {
                Fragment fragment = this.owner;
                Checks.checkParameterNotNull("this$0", fragment);
                try {
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.syvonix.dailypositivequestions")));
                    return;
                } catch (Exception e) {
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.syvonix.dailypositivequestions")));
                    return;
                }
            }
            case 2: {
                Fragment fragment = this.owner;
                Checks.checkParameterNotNull("this$0", fragment);
                try {
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.syvonix.winyourday")));
                    return;
                } catch (Exception e) {
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.syvonix.winyourday")));
                    return;
                }
            }
            case 3: {
                Fragment fragment = this.owner;
                Checks.checkParameterNotNull("this$0", fragment);
                try {
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.syvonix.dailypositiveaffirmations")));
                    return;
                } catch (Exception e) {
                    fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.syvonix.dailypositiveaffirmations")));
                    return;
                }
            }
            default: {
                // Only dismiss is needed here, so the owner is held as the sheet base type. The
                // close button's kind 4 lands here, as would any unexpected kind.
                BottomSheetDialogFragment fragment = this.owner;
                Checks.checkParameterNotNull("this$0", fragment);
                fragment.dismiss();
                return;
            }
        }
    }
}
