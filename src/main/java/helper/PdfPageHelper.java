/*
 * Static helpers for ThemesViewModel: one sends four change notifications in a fixed order, the
 * other stores a background and then resets the model's theme slots.
 */
package helper;

import com.bumptech.glide.c;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

import app.settings.AppUtils;

/**
 * Shared steps of ThemesViewModel's loaders, kept in one place.
 */
public final class PdfPageHelper {
    private PdfPageHelper() {
    }

    /** Notifies four property ids in order. */
    public static void notifyChanges(ThemesViewModel model, int first, int second, int third, int fourth) {
        // Observers get the four ids in argument order, one notifyChange call each.
        model.notifyChange(first);
        model.notifyChange(second);
        model.notifyChange(third);
        model.notifyChange(fourth);
    }

    /**
     * Makes background the single current one: stores it, then marks only slot theme in the model
     * and refreshes the themes screen.
     */
    public static void applyTheme(int background, ThemesViewModel model, int theme) {
        // The background preference is written first and the model's slots are reset after it,
        // always in that order.
        AppUtils.setBackgroundTheme(c.c(), background);
        model.resetThemeSlots(theme);
    }
}
