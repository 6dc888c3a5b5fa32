/*
 * A plain ViewBinding whose four views and kind are fixed in the constructor. getRoot returns r,
 * and callers read s, t_3 and u by kind, since all are typed only as View. The class is not final,
 * so md extends it.
 */
package com.google.android.gms.internal.ads;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * An app view binding under the name R8 gave it (no Play services class): a root and three views.
 * Kind 1 is fragment_challenge_selection: r the root, s the header, t_3 the list, u the close button.
 * Kind 2 is a list screen: r the root, s the add button, t_3 the empty text, u the list.
 */
public class De implements ViewBinding {
    public final View r;
    public final View s;
    public final View t_3;
    public final View u;
    public final int kind;

    public De(View r, View s, View t_3, View u, int kind) {
        this.r = r;
        this.s = s;
        this.t_3 = t_3;
        this.u = u;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return r;
    }
}
