/*
 * Supplies a chip's view outline by passing it to u.getOutline when u is set; otherwise the
 * outline gets alpha 0, so it casts no visible shadow.
 */
package chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;


public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        if (this.chip.u != null) {
            this.chip.u.getOutline(outline);
        } else {
            outline.setAlpha(0.0F);
        }

    }
}
