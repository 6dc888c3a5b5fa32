/*
 * Reacts to asynchronous font results for one of two targets, chosen by kind. For a Chip, a loaded
 * font makes the chip set its text again and request layout and redraw, and a failure is ignored.
 * For a ChipStateHolder, a failure, or a load reported without custom-font support, marks the
 * holder dirty and notifies its listener.
 */
package chip;

import android.graphics.Typeface;


import internal.ChipStateHolder;
import internal.ChipStateListener;


// Shared font callback: kind 0 serves a Chip, any other kind a ChipStateHolder.
public final class ChipFontCallback extends FontCallback {
  public final int kind;
  public final Object target;

  public ChipFontCallback(int n, Object object) {
    this.kind = n;
    this.target = object;
  }

  private void handleFontFailure(int reason) {
    switch (this.kind) {
      case 0:
      case 1:
      default:
    }
  }

  @Override
  public final void onFontLoaded(Typeface font, boolean supportsCustomFonts) {
    switch (this.kind) {
      case 0:
        Chip chip = (Chip) this.target;
        ChipDrawable chipDrawable = chip.u;
        CharSequence charSequence = chip.getText();
        // When the drawable's S0 flag is set, its U text replaces the view's own text before the
        // text is set again.
        if (chipDrawable.S0) {
          charSequence = chipDrawable.U;
        }

        chip.setText(charSequence);
        chip.requestLayout();
        chip.invalidate();
        break;
      case 1:
      default:
        // With supportsCustomFonts true nothing happens here.
        if (!supportsCustomFonts) {
          ChipStateHolder holder = (ChipStateHolder) this.target;
          holder.dirty = true;
          ChipStateListener listener = (ChipStateListener) holder.listenerRef.get();
          if (listener != null) {
            listener.onStateChanged();
          }
        }
    }
  }

  @Override
  public final void onFontLoadFailed(int reason) {
    switch (this.kind) {
      case 0:
        break;
      case 1:
      default:
        ChipStateHolder holder = (ChipStateHolder) this.target;
        holder.dirty = true;
        ChipStateListener listener = (ChipStateListener) holder.listenerRef.get();
        if (listener != null) {
          listener.onStateChanged();
        }
    }
  }
}
