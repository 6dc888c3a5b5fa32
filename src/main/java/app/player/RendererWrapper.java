/*
 * Wraps one target object whose type decides which methods apply: the animation callbacks cast it
 * to ActionBarContextView, and the renderer methods cast it to cI, so calling a method meant for
 * the other kind throws ClassCastException. The canceled flag is the shared state.
 * onAnimationCancel sets it, and onAnimationStart, stopRenderer and reset clear it. onAnimationEnd
 * acts only while the flag is clear, and reset acts only while it is set. The period checks index
 * period.c with trackIndex, so trackIndex must be a valid index into that array.
 */
package app.player;

import animation.ViewAnimatorListener;

import android.view.View;


import com.google.android.gms.internal.ads.CC;
import com.google.android.gms.internal.ads.EG;
import com.google.android.gms.internal.ads.FI;
import com.google.android.gms.internal.ads.Ht;
import com.google.android.gms.internal.ads.ZI;
import com.google.android.gms.internal.ads.cI;
import com.google.android.gms.internal.ads.q_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Serves both as the visibility animation listener of an ActionBarContextView
 * and as a holder around a renderer and its track index.
 */
public final class RendererWrapper implements ViewAnimatorListener {
    public final Object target;
    public boolean canceled;
    /**
     * Used as the index into period.c and passed to ActionBarContextView.b. The
     * ActionBarContextView constructor leaves it at 0 unless the public field is assigned.
     */
    public int trackIndex;

    public RendererWrapper(cI represented, int trackIndex) {
        this.target = represented;
        this.trackIndex = trackIndex;
        this.canceled = false;
    }

    public static boolean isRendererEnabled(cI renderer) {
        return renderer.x != 0;
    }

    @Override
    public final void onAnimationEnd() {
        // A cancel seen during this run suppresses the end work, so a cancelled animation neither
        // clears v nor calls b.
        if (!this.canceled) {
            ((ActionBarContextView) this.target).v = null;
            ActionBarContextView.b((ActionBarContextView) this.target, this.trackIndex);
        }
    }

    @Override
    public final void onAnimationCancel(View originalView) {
        this.canceled = true;
    }

    @Override
    public final void onAnimationStart() {
        ActionBarContextView.a((ActionBarContextView) this.target);
        this.canceled = false;
    }

    public final int getState() {
        if (isRendererEnabled((cI) this.target)) {
            return 1;
        }
        return 0;
    }

    public final void startRenderer() {
        if (isRendererEnabled((cI) this.target)) {
            ((cI) this.target).f0();
        }
    }

    public final void stopRenderer() {
        Ht.f0(((cI) this.target).x == 0);
        ((cI) this.target).c();
        this.canceled = false;
    }

    public final void renderAt(long positionUs, long elapsedRealtimeUs) {
        if (isRendererEnabled((cI) this.target)) {
            ((cI) this.target).l(positionUs, elapsedRealtimeUs);
        }
    }

    public final void enable(q_2[] formats, ZI sampleStream, long positionUs, long offsetUs, FI periodId) {
        ((cI) this.target).h(formats, sampleStream, positionUs, offsetUs, periodId);
    }

    public final void reset() {
        // Runs only after a cancel. It clears s and r on the target's CC object before calling
        // d().
        if (this.canceled) {
            Ht.f0(((cI) this.target).x == 0);
            CC stream = ((cI) this.target).s;
            stream.s = null;
            stream.r = null;
            ((cI) this.target).d();
            this.canceled = false;
        }
    }

    public final void sendMessage(Object obj) {
        if (((cI) this.target).r == 2) {
            ((cI) this.target).b(1, obj);
        }
    }

    public final boolean needsUpdate(EG period) {
        ZI sampleStream = period.c[this.trackIndex];
        // Example: when period.c[trackIndex] is a different object from y, changed is true. The
        // method then returns true without calling j(), because both the && and the ||
        // short-circuit.
        boolean changed = sampleStream != ((cI) this.target).y;
        boolean wasReadEndOfStream = !changed && ((cI) this.target).j();
        if (changed || wasReadEndOfStream || ((cI) this.target).n() || ((cI) this.target).m()) {
            return true;
        }
        return false;
    }

    public final boolean isSameSource(EG period) {
        ZI sampleStream = period.c[this.trackIndex];
        // Two nulls count as the same source: when y and sampleStream are both null, the method
        // returns true without calling j().
        return ((cI) this.target).y == sampleStream && (sampleStream == null || ((cI) this.target).j());
    }

    public final boolean isReady() {
        return ((cI) this.target).j();
    }

    public final boolean hasSource(EG period) {
        // A null period yields false without reading period.c. A null stream slot also yields
        // false even when y is null, which differs from isSameSource.
        cI source = null;
        if (period != null) {
            ZI sampleStream = period.c[this.trackIndex];
            if (sampleStream != null && ((cI) this.target).y == sampleStream) {
                source = (cI) this.target;
            }
        }
        return source != null;
    }

    public RendererWrapper(FloatingActionButton floatingActionButton) {
        this.canceled = false;
        this.trackIndex = 0;
        this.target = floatingActionButton;
    }

    public RendererWrapper(ActionBarContextView actionBarContextView) {
        this.target = actionBarContextView;
        this.canceled = false;
    }
}
