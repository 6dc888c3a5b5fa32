/*
 * Adds nothing to De; its constructor passes all five arguments straight to De's constructor.
 */
package com.google.android.gms.internal.ads;

import android.view.View;

/**
 * The same app view binding as De under the other name R8 gave it (no Play services class); kind 2
 * is fragment_journey_list.
 */
public final class md extends De {
    public md(View r, View s, View t_3, View u, int kind) {
        super(r, s, t_3, u, kind);
    }
}
