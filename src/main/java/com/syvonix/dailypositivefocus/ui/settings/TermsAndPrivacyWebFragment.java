/*
 * Fragment form of the legal page viewer: it inflates a layout that must contain a web view, wraps
 * the root and web view in a ResultHolder, and loads the privacy policy when the argument "type"
 * is 2, otherwise the terms and conditions. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.syvonix.dailypositivefocus.ui.settings;

import app.bridge.ResultHolder;

import runtime.Checks;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.d_2;
import com.syvonix.dailypositivefocus.R;

public final class TermsAndPrivacyWebFragment extends Fragment {
    /**
     * Holds the root and, in payload, the web view; non-null only while the view exists.
     */
    public ResultHolder binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Checks.checkNotNullParameter("inflater", layoutInflater);
        View inflate = layoutInflater.inflate(2131558617, viewGroup, false);
        int i = R.id.web;
        WebView webView = (WebView) d_2.e(inflate, R.id.web);
        if (webView != null) {
            this.binding = new ResultHolder((ConstraintLayout) inflate, webView, 6);
            Checks.checkNotNullExpressionValue("getRoot(...)", inflate);
            BaseBundle bundle2 = getArguments();
            // Missing arguments, or any type other than 2 (e.g. 0, 1 or 3), fall back to the terms
            // page.
            boolean z = bundle2 != null && bundle2.getInt("type", 0) == 2;
            ResultHolder resultHolder = this.binding;
            Checks.checkNotNull(resultHolder);
            ((WebView) resultHolder.payload).setScrollBarStyle(0);
            if (z) {
                ResultHolder resultHolder2 = this.binding;
                Checks.checkNotNull(resultHolder2);
                ((WebView) resultHolder2.payload).loadUrl("https://www.publisher.example/index.php/privacy-policy/");
            } else {
                ResultHolder resultHolder3 = this.binding;
                Checks.checkNotNull(resultHolder3);
                ((WebView) resultHolder3.payload).loadUrl("https://www.publisher.example/index.php/terms-and-conditions/");
            }
            return inflate;
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not keep the destroyed view tree; the next onCreateView
        // builds a new binding.
        this.binding = null;
    }
}
