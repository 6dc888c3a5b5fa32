/*
 * Holds a root plus two views typed as Object, all fixed by the constructor. getRoot returns root,
 * not r, and callers cast r and s_3 according to kind. v has an empty body, so calling it has no
 * effect whatever the id or extras.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * An app view binding under the name R8 gave it (no Play services class): a root and two views.
 * Kind 11 is activity_terms_and_privacy_web (r the toolbar, s_3 the web view), kind 12
 * activity_themes (r the fragment frame, s_3 the toolbar).
 */
public final class g1_2 implements ViewBinding {
    public final View root;
    public final Object r;
    public final Object s_3;
    public final int kind;

    public g1_2(View root, Object r, Object s_3, int kind) {
        this.root = root;
        this.r = r;
        this.s_3 = s_3;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The analytics connector listener R8 merged in here (onMessageTriggered): with no analytics
     * service in this build, triggered messages go nowhere.
     */
    public void v(int id, Bundle extras) {
    }
}
