/*
 * Wraps an already-inflated grid card and exposes it as cardView. There is no variable to set and
 * nothing to observe, so a binding pass only resets dirtyFlags.
 */
package app.themes.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.syvonix.dailypositivefocus.R;

/**
 * Data binding of one background grid card. It binds no variable; it only holds the card.
 */
public final class ThemeGridItemBinding extends ViewDataBinding {
    public static final SparseIntArray viewIndexes;
    public final MaterialCardView cardView;
    public long dirtyFlags;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.preview, 1);
        viewIndexes.put(R.id.icon_view, 2);
        viewIndexes.put(R.id.title_view, 3);
        viewIndexes.put(R.id.backgroundSelectedCheckBox, 4);
        viewIndexes.put(R.id.menu_button, 5);
        viewIndexes.put(R.id.counter_view, 6);
        viewIndexes.put(R.id.divider_view, 7);
        viewIndexes.put(R.id.overlay_view, 8);
    }

    public ThemeGridItemBinding(View root, MaterialCardView cardView) {
        // Zero local fields means no observable is ever registered here, which is why
        // onFieldChange can only answer false.
        super(null, root, 0);
        this.cardView = cardView;
    }

    @Override
    protected void executeBindings() {
        // Nothing in this class raises dirtyFlags, so a pass only clears whatever a caller may
        // have set on the public field.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
