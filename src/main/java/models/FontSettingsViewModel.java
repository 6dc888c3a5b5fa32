/*
 * An observable view model whose textShadow starts from the stored preference, or false when none
 * is saved. setTextShadow writes the preference and notifies the callbacks registered through the
 * Observable methods. This is how the two-way binding of the shadow switch stays in step.
 */
package models;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.ViewModel;

import com.bumptech.glide.c;
import com.syvonix.dailypositivefocus.ui.themes.SetFontFragment;

import app.settings.AppUtils;

/**
 * Activity-scoped model of the font settings screen; its one bound property is whether the preview
 * text has a shadow, kept in PREFERENCES_USE_TEXT_SHADOW.
 */
public final class FontSettingsViewModel extends ViewModel implements Observable {
    /** Property id of textShadow in change notifications. */
    public static final int PROPERTY_TEXT_SHADOW = 72;
    /** The screen showing this model; SetFontFragment clears it when its view goes. */
    public SetFontFragment fragment;
    public boolean textShadow;
    public final PropertyChangeRegistry callbacks = new PropertyChangeRegistry();

    public FontSettingsViewModel() {
        this.textShadow = AppUtils.getPreferences(c.c()).getBoolean("PREFERENCES_USE_TEXT_SHADOW", false);
    }

    @Override
    public final void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public final void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        callbacks.remove(callback);
    }

    /** Stores the shadow setting and tells the binding, which shows or hides the shadow inputs. */
    public final void setTextShadow(boolean textShadow) {
        // An equal value returns early with no write and no notification, which ends the loop
        // between the switch's inverse listener and the binding's update.
        if (this.textShadow != textShadow) {
            this.textShadow = textShadow;
            AppUtils.putBooleanPref(c.c(), "PREFERENCES_USE_TEXT_SHADOW", textShadow);
            // Callbacks receive this model and PROPERTY_TEXT_SHADOW, which names the changed
            // property.
            callbacks.notifyChange(this, PROPERTY_TEXT_SHADOW);
        }
    }
}
