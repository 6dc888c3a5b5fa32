/*
 * Binds the font settings panel to a FontSettingsViewModel held in observer slot 0. setModel and
 * onFieldChange only set bits in dirtyFlags and ask for a rebind. executeBindings takes and clears
 * the bits under the lock, then applies each group of views whose bits are set. Bits 1 and 2 drive
 * the shadow switch, label and colour input from textShadow. Bit 4 attaches fontListener to the
 * switch for the write-back. The views come from ThemesPanelBinding, and the fontField fields are
 * plain aliases of three of them.
 */
package app.themes.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.InverseBindingListener;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.R;

import app.util.AlarmScheduler;
import models.FontSettingsViewModel;

/**
 * Data binding of the font settings layout: the shadow switch is bound two-way to the model's
 * textShadow, and the shadow label and shadow colour input show only while it is on.
 */
public final class SelectFontBinding extends ThemesPanelBinding {
    public static final SparseIntArray VIEW_INDEXES;
    /** 0x1 the model changed, 0x2 its textShadow changed, 0x4 the listener still needs attaching. */
    public long dirtyFlags;
    /**
     * The listener attached to the shadow switch when bit 4 is set. It is null until a caller
     * assigns it, and it is attached as is.
     */
    public InverseBindingListener fontListener;
    /** The three bound views (tags binding_1..3): shadow switch, shadow label, shadow colour input. */
    public final View fontFieldU;
    public final View fontFieldV;
    public final View fontFieldW;

    static {
        VIEW_INDEXES = new SparseIntArray();
        // Slots 4 to 11 of a mapped view array: they follow the root at 0 and the three tagged
        // views at 1 to 3.
        VIEW_INDEXES.put(R.id.fontSettingsLayout, 4);
        VIEW_INDEXES.put(R.id.fontPreviewLayout, 5);
        VIEW_INDEXES.put(R.id.fontPreviewImage, 6);
        VIEW_INDEXES.put(R.id.fontPreviewText, 7);
        VIEW_INDEXES.put(R.id.fontFamilyDropdown, 8);
        VIEW_INDEXES.put(R.id.fontColorDropdown, 9);
        VIEW_INDEXES.put(R.id.fontSizeDropdown, 10);
        VIEW_INDEXES.put(R.id.fontShadowColorDropdown, 11);
    }

    public SelectFontBinding(View view, RelativeLayout root, AutoCompleteTextView firstDropdown,
            AutoCompleteTextView secondDropdown, AutoCompleteTextView thirdDropdown,
            AutoCompleteTextView fourthDropdown, MaterialTextView titleView, ImageView iconView,
            TextInputLayout inputLayout, MaterialTextView subtitleView, SwitchMaterial toggle) {
        super(view, root, firstDropdown, secondDropdown, thirdDropdown, fourthDropdown, titleView, iconView,
                inputLayout, subtitleView, toggle);
        this.fontFieldU = toggle;
        this.fontFieldV = subtitleView;
        this.fontFieldW = inputLayout;
    }

    @Override
    public void setModel(FontSettingsViewModel model) {
        // Slot 0 holds the model; registering a new one stops observing the one before it.
        updateRegistration(0, model);
        this.viewModel = model;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Notifies this binding's own observers with id 70, separately from the rebind requested
        // next.
        notifyPropertyChanged(70);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // The flags are copied and cleared together under the lock, so bits set while this pass
        // runs are kept for the next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        FontSettingsViewModel model = viewModel;
        boolean shadow = false;
        // Bits 1 and 2 both mean textShadow must be read again. With no model, shadow stays false.
        if ((flags & 0x3L) != 0L && model != null) {
            shadow = model.textShadow;
        }
        if ((flags & 0x3L) != 0L) {
            // For example, with textShadow true and bit 2 set, the switch is checked and both
            // views become VISIBLE. With a null model they go GONE and the switch is unchecked.
            AlarmScheduler.setCheckedSafely(toggleView, shadow);
            subtitleView.setVisibility(shadow ? View.VISIBLE : View.GONE);
            inputLayout.setVisibility(shadow ? View.VISIBLE : View.GONE);
        }
        // The listener is attached only on a pass that carries bit 4, not on every rebind.
        if ((flags & 0x4L) != 0L) {
            AlarmScheduler.setCheckedChangeListener(toggleView, fontListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object source, int fieldId) {
        // Field id 0 is the id data binding sends when all properties of the observable changed,
        // so it is handled like a new model. The localFieldId is not checked, since only slot 0 is
        // registered.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        // A change to textShadow alone sets only bit 2, which reruns just the shadow group.
        if (fieldId == FontSettingsViewModel.PROPERTY_TEXT_SHADOW) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
}
