/*
 * Only stores the views it is handed; nothing here inflates them or looks them up, so the caller
 * of the constructor must pass the layout's real views. getRoot returns the outer LinearLayout,
 * which is the view a host sets as its content or returns from onCreateView.
 */
package viewbindings;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

/** View binding of fragment_someday_tasks_tabs: the banner, the tabs and their pager. */
public final class ChallengeBinding implements ViewBinding {
    public final LinearLayout root;
    public final AdView adView;
    public final TabLayout tabLayout;
    public final ViewPager pager;

    public ChallengeBinding(LinearLayout root, AdView adView, TabLayout tabLayout, ViewPager pager) {
        this.root = root;
        this.adView = adView;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
