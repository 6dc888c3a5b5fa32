/*
 * Builds the backup-and-restore screen: it inflates the layout, requires both the backup and the
 * restore card to exist, keeps a binding holding the root, and attaches a click handler to the
 * card held in that binding. The binding lives only between onCreateView and onDestroyView.
 */
package com.syvonix.dailypositivefocus.ui.backup;

import app.bridge.ResultHolder;

import runtime.Checks;

import app.ui.common.ClickActionListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.d_2;
import com.google.android.material.card.MaterialCardView;
import com.syvonix.dailypositivefocus.R;

public final class BackupAndRestoreFragment extends Fragment {
    public ResultHolder binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Checks.checkParameterIsNotNull("inflater", inflater);
        View inflate = inflater.inflate(2131558436, container, false);
        // Tracks which card is being checked so the exception names the one that is missing.
        int i = R.id.cardBackup;
        MaterialCardView materialCardView = (MaterialCardView) d_2.e(inflate, R.id.cardBackup);
        if (materialCardView != null) {
            i = R.id.cardRestore;
            MaterialCardView materialCardView2 = (MaterialCardView) d_2.e(inflate, R.id.cardRestore);
            if (materialCardView2 != null) {
                LinearLayout linearLayout = (LinearLayout) inflate;
                this.binding = new ResultHolder(linearLayout, materialCardView, 3);
                Checks.checkExpressionValueIsNotNull("getRoot(...)", linearLayout);
                ResultHolder binding3 = this.binding;
                Checks.checkNotNull(binding3);
                ((MaterialCardView) binding3.payload).setOnClickListener(new ClickActionListener(1, this));
                return linearLayout;
            }
        }
        // Reached when either card is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy; a
        // later onCreateView builds a fresh one.
        this.binding = null;
    }
}
