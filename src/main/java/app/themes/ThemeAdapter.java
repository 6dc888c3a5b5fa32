/*
 * Represents one background in a themes list and binds it into a row. viewType is the background
 * id: 0 and 1001 are special entries, 1 looks different depending on the theme, and every other id
 * loads the drawable that AlarmScheduler gives for it. bindViewHolder styles the title from the
 * custom-font preference and the screen size. It then shows the divider, overlay and checkbox
 * according to whether set selection is active, loads or sets the thumbnail, attaches click
 * listeners tagged with action codes and restores the checkbox state. Equality and hash depend on
 * viewType alone.
 */
package app.themes;

import holders.BaseViewHolder;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

import java.io.File;
import java.util.List;

import items.ListItem;
import runtime.Checks;
import adapter.ChallengesAdapter;
import app.settings.AppUtils;
import app.util.AlarmScheduler;
import app.ui.views.SettingsCheckListener;

public final class ThemeAdapter extends ListItem {
    public final Context context;
    /**
     * Only its nullness is read here: when it is null, the checkbox always binds unchecked.
     */
    public final ThemesViewModel viewModel;
    /**
     * Background id of this row; it drives every branch of bindViewHolder and is the only input to
     * equals and hashCode.
     */
    public final int viewType;

    public ThemeAdapter(Context context, ThemesViewModel model, int viewType) {
        super();
        Checks.checkParameter("model", model);
        this.context = context;
        this.viewModel = model;
        this.viewType = viewType;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.theme_row_for_themes;
    }

    @Override
    public final BaseViewHolder createViewHolder(View view, ChallengesAdapter multiTypeAdapter) {
        Checks.checkParameter("view", view);
        // Rows are built as ThemeViewHolder, which bindViewHolder casts back to.
        return new ThemeViewHolder(view, multiTypeAdapter);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, List payloads) {
        // The cast comes before the null check, so a holder of another type fails with
        // ClassCastException.
        ThemeViewHolder holder2 = (ThemeViewHolder) holder;
        Checks.checkParameter("holder", holder2);
        Checks.checkParameter("payloads", payloads);

        Context context2 = context;
        final SharedPreferences preferences = AppUtils.getPreferences(context2);
        // Read once per bind; the own-background branch below reads the same preference again for
        // its font.
        final boolean useCustomFont = preferences.getBoolean("PREFERENCES_USE_CUSTOM_FONT", false);
        final int viewType = this.viewType;
        // 0 is the random background entry, 1001 the user's own background
        if (useCustomFont) {
            if (viewType == 0 || viewType == 1001) {
                AlarmScheduler.applyCustomFont(context2, holder2.titleView, true);
                // setTextSize with a float is in sp: 18 on tablets and 14 otherwise.
                holder2.titleView.setTextSize(context2.getResources().getBoolean(R.bool.isTablet) ? 18.0f : 14.0f);
            } else {
                AlarmScheduler.applyCustomFont(context2, holder2.titleView, false);
                // Other rows get one marquee line; a marquee only scrolls while the TextView is
                // selected.
                holder2.titleView.setSingleLine(true);
                holder2.titleView.setMaxLines(1);
                holder2.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }
        } else {
            if (viewType == 0 || viewType == 1001) {
                // Without the custom font, these entries get 16 sp on tablets. The id-0 branch and
                // the 1001 branch without a file later replace this with 18, so only an
                // own-background row with a saved file keeps 16.
                float f = context2.getResources().getBoolean(R.bool.isTablet) ? 16.0f : 14.0f;
                AlarmScheduler.applyThemeFont(context2, holder2.titleView, viewType);
                holder2.titleView.setSingleLine(false);
                holder2.titleView.setMaxLines(2);
                holder2.titleView.setEllipsize(TextUtils.TruncateAt.END);
                holder2.titleView.setTextSize(f);
                holder2.titleView.setTextColor(AlarmScheduler.getTextColor(context2));
            } else {
                AlarmScheduler.applyThemeFont(context2, holder2.titleView, viewType);
                holder2.titleView.setSingleLine(true);
                holder2.titleView.setMaxLines(1);
                holder2.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            }
        }
        // In set selection mode the checkbox is hidden and rows show membership through the
        // divider and overlay; outside that mode only the checkbox is shown.
        if (AlarmScheduler.isSetSelectionActive()) {
            if (AppUtils.isRandomBackgroundThemeEnabled(context2, viewType)) {
                // Among rows included in random backgrounds, ids 18 and 30 get the green divider
                // drawable and every other id gets the positive-vibe one.
                if (viewType == 18 || viewType == 30) {
                    holder2.dividerView.setBackground(ContextCompat.getDrawable(context2, R.drawable.theme_green));
                } else {
                    holder2.dividerView.setBackground(ContextCompat.getDrawable(context2, R.drawable.theme_positive_vibe));
                }
            }
            // A set item shows the overlay and hides the divider; any other row shows the divider
            // only when its id is included in random backgrounds.
            if (AlarmScheduler.isBackgroundSetItem(context2, viewType)) {
                holder2.overlayView.setVisibility(View.VISIBLE);
                holder2.dividerView.setVisibility(View.GONE);
            } else {
                holder2.dividerView.setVisibility(AppUtils.isRandomBackgroundThemeEnabled(context2, viewType) ? View.VISIBLE : View.GONE);
                holder2.overlayView.setVisibility(View.GONE);
            }
            holder2.selectedCheckBox.setVisibility(View.GONE);
        } else {
            holder2.overlayView.setVisibility(View.GONE);
            holder2.dividerView.setVisibility(View.GONE);
            holder2.selectedCheckBox.setVisibility(View.VISIBLE);
        }
        // Menu and add views are hidden for every row first, because a recycled holder may still
        // show them from an own-background row; only the 1001 branch shows them again.
        holder2.menuButton.setVisibility(View.GONE);
        holder2.addView.setVisibility(View.GONE);
        final ImageView backgroundImage = holder2.iconView;
        if (viewType == 0) {
            holder2.titleView.setText(context2.getString(R.string.settings_random_background));
            holder2.titleView.setSingleLine(false);
            holder2.titleView.setTextSize(context2.getResources().getBoolean(R.bool.isTablet) ? 18.0f : 14.0f);
            holder2.titleView.setSingleLine(false);
            holder2.titleView.setMaxLines(2);
            holder2.titleView.setEllipsize(TextUtils.TruncateAt.END);
            // Clearing cancels any Glide request still tied to this recycled ImageView, so a
            // thumbnail from a previous row cannot arrive after the static background is set.
            Glide.with(context2).clear(backgroundImage);
            // If the first drawable cannot be loaded, the catch uses the fallback drawable and
            // gives the row action code 1 instead of 0.
            try {
                backgroundImage.setBackground(ContextCompat.getDrawable(context2, R.drawable.random_background_bg));
                backgroundImage.setOnClickListener(new ThemeActionClickListener(this, 0));
            } catch (Exception e) {
                backgroundImage.setBackground(ContextCompat.getDrawable(context2, R.drawable.random_background));
                backgroundImage.setOnClickListener(new ThemeActionClickListener(this, 1));
            }
        } else if (viewType == 1001) {
            // Path of the user's image. A path that was never set and a path whose file is gone
            // both lead to the add-new layout in the else branch.
            String stringPref = AppUtils.getStringPref(context2, "PREFERENCES_OWN_BACKGROUND", "");
            File file = new File(stringPref);
            if (stringPref.length() > 0 && file.exists()) {
                holder2.titleView.setText(context2.getString(R.string.settings_own_background));
                // With a saved image, the title becomes one marquee line and the font is applied
                // again with false as the last argument, overriding the two-line styling set above
                // for this entry.
                holder2.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder2.titleView.setSingleLine(true);
                SharedPreferences preferences2 = AppUtils.getPreferences(context2);
                if (preferences2.getBoolean("PREFERENCES_USE_CUSTOM_FONT", false)) {
                    AlarmScheduler.applyCustomFont(context2, holder2.titleView, false);
                } else {
                    AlarmScheduler.applyThemeFont(context2, holder2.titleView, viewType);
                }
                holder2.addView.setVisibility(View.GONE);
                if (AlarmScheduler.isSetSelectionActive()) {
                    holder2.dividerView.setVisibility(AppUtils.isRandomBackgroundThemeEnabled(context2, viewType) ? View.VISIBLE : View.GONE);
                    holder2.selectedCheckBox.setVisibility(View.GONE);
                } else {
                    holder2.dividerView.setVisibility(View.GONE);
                    holder2.selectedCheckBox.setVisibility(View.VISIBLE);
                }
                // DATA caching keeps the original file data on disk; the crop-then-round transform
                // gives the thumbnail 16 px rounded corners.
                Glide.with(context2).as(Drawable.class).load(file)
                        .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(16)))
                        .diskCacheStrategy(DiskCacheStrategy.DATA).into(backgroundImage);
                // A tap on the image uses action 4 and the menu button uses action 5; both are
                // attached only when the file exists.
                backgroundImage.setOnClickListener(new ThemeActionClickListener(this, 4));
                holder2.menuButton.setVisibility(View.VISIBLE);
                holder2.menuButton.setOnClickListener(new ThemeActionClickListener(this, 5));
            } else {
                holder2.titleView.setText(context2.getString(R.string.settings_own_background_new));
                holder2.titleView.setSingleLine(false);
                holder2.titleView.setMaxLines(2);
                holder2.titleView.setEllipsize(TextUtils.TruncateAt.END);
                holder2.titleView.setTextSize(context2.getResources().getBoolean(R.bool.isTablet) ? 18.0f : 14.0f);
                holder2.selectedCheckBox.setVisibility(View.GONE);
                holder2.menuButton.setVisibility(View.GONE);
                // There is no image to show, so any pending load is cleared and the image's click
                // listener is removed; taps go only to the add view, with action 6.
                Glide.with(context2).clear(backgroundImage);
                backgroundImage.setOnClickListener(null);
                try {
                    backgroundImage.setBackground(ContextCompat.getDrawable(context2, R.drawable.random_background_bg));
                } catch (Exception e) {
                    backgroundImage.setBackground(ContextCompat.getDrawable(context2, R.drawable.random_background));
                }
                holder2.addView.setVisibility(View.VISIBLE);
                holder2.addView.setOnClickListener(new ThemeActionClickListener(this, 6));
            }
        } else if (viewType == 1) {
            // Id 1 depends on the theme index. At index 3 it gets a static drawable with action 2,
            // or action 3 after the fallback; any other index loads its thumbnail through
            // bindImage.
            if (AppUtils.getThemeIndex(context2) == 3) {
                Glide.with(context2).clear(backgroundImage);
                try {
                    backgroundImage.setBackground(ContextCompat.getDrawable(context2, R.drawable.positive_vibe_themes_bg_2));
                    backgroundImage.setOnClickListener(new ThemeActionClickListener(this, 2));
                } catch (Exception e) {
                    backgroundImage.setBackground(ContextCompat.getDrawable(context2, R.drawable.random_background));
                    backgroundImage.setOnClickListener(new ThemeActionClickListener(this, 3));
                }
            } else {
                bindImage(backgroundImage, R.drawable.theme_positive_vibe_thumb, viewType);
            }
        } else {
            // All remaining ids take their thumbnail resource from
            // AlarmScheduler.getBackgroundDrawableRes.
            bindImage(backgroundImage, AlarmScheduler.getBackgroundDrawableRes(context2, viewType), viewType);
        }
        // The descriptions carry the id, for example "Background 18" and "Checkbox 18", so the
        // views of each row can be told apart.
        backgroundImage.setContentDescription("Background " + viewType);
        holder2.selectedCheckBox.setContentDescription("Checkbox " + viewType);
        final MaterialCheckBox checkBox = holder2.selectedCheckBox;
        boolean checked = false;
        // With a null model nothing is checked. With random backgrounds on, every enabled id is
        // checked, so several rows can be checked at once. Otherwise only the row whose id equals
        // the current background theme is checked, for example id 5 when that theme is 5.
        if (this.viewModel != null) {
            if (AppUtils.isRandomBackgroundEnabled(context2)) {
                checked = AppUtils.isRandomBackgroundThemeEnabled(context2, viewType);
            } else if (viewType == AppUtils.getBackgroundTheme(context2)) {
                checked = true;
            }
        }
        // The listener is attached after setChecked, so setting the initial state does not trigger
        // it.
        // A reused row still holds the listener of the background it showed before: clear it first.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checked);
        checkBox.setOnCheckedChangeListener(new SettingsCheckListener(4, this));
    }

    public final void bindImage(ImageView imageView, int imageRes, int backgroundId) {
        // Unlike the static-drawable branches, thumbnail rows select through
        // ThemeSelectClickListener, which is given the id itself rather than an action code.
        imageView.setOnClickListener(new ThemeSelectClickListener(this, backgroundId));
        // into replaces any request Glide had on this view, so a recycled row needs no explicit
        // clear here.
        Glide.with(context).load(imageRes)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(16)))
                .diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView);
    }

    @Override
    public final boolean equals(Object obj) {
        // Two items for the same background are equal even with different contexts or models;
        // hashCode returns the id so that it agrees with equals.
        return (obj instanceof ThemeAdapter) && viewType == ((ThemeAdapter) obj).viewType;
    }

    @Override
    public final int hashCode() {
        return viewType;
    }
}
