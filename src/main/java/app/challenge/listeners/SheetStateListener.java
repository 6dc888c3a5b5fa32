/*
 * Reacts to state changes of a bottom sheet through the owner it was given. For kind 0 the owner
 * must be the sheet's BottomSheetBehavior, and for any other kind a DialogFragment. Slide offsets
 * are ignored, so only state changes count.
 */
package app.challenge.listeners;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Keeps a sheet open at full height. Kind 0 (the challenge setup) snaps a drag back to expanded;
 * the other kinds hold their sheet fragment and dismiss it once it is dragged down.
 */
public final class SheetStateListener extends BottomSheetBehavior.BottomSheetCallback {
    public final int kind;
    public final Object owner;

    public SheetStateListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (kind == 0) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                ((BottomSheetBehavior) owner).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        } else if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED) {
            ((DialogFragment) owner).dismissAllowingStateLoss();
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
