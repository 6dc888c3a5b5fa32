/*
 * Resolves a layout resource id and its inflated root view to a data binding object. A static
 * table turns each of eight layout ids into a kind number from 1 to 8, and getDataBinder requires
 * the root view's tag to equal the single tag string accepted for that kind. Four kinds are built
 * by handing the view straight to a binding constructor. The two themes screens, the font screen
 * and the theme grid item are assembled inline: views are gathered by slot with mapBindings, cast,
 * passed in, their layout tags cleared, and a first rebind is scheduled.
 */
package com.syvonix.dailypositivefocus;

import app.bridge.ResultHolder;

import app.themes.binding.ChallengesSelectWeekdayBinding;
import app.themes.binding.DailyPositiveSelectRecurringBinding;
import app.themes.binding.SelectFontBinding;
import app.themes.binding.SomedayReminderSelectWeekDayBinding;
import app.themes.binding.SomedayTaskReminderBindingImpl;
import app.themes.binding.ThemeGridItemBinding;
import app.themes.binding.ThemesCheckedListener;
import app.themes.binding.ThemesCompactBinding;
import app.themes.binding.ThemesFullBinding;
import app.themes.binding.ThemesFullListener;

import callbacks.ThemesCompactListener;


import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import listeners.ListenerAdapter;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Capacity 8 matches the eight entries put in the static block below. A layout id that is not
     * a key reads back as 0 from SparseIntArray.get, which getDataBinder treats as unknown.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

    // Maps layout resource ids to the binding kinds handled below
    static {
        // Each value must match a branch in getDataBinder. A kind added here without its own
        // branch falls through to the final null return.
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558458, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558473, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558475, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558476, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558599, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558603, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558608, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131558634, 8);
    }

    /**
     * Returns a one-element list holding the base adapters mapper from the data binding library,
     * declared as the one dependency of this mapper.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final List collectDependencies() {
        ArrayList result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Returns null for a layout id absent from the table. Throws when the id is known but the root
     * view has no tag, or has a tag other than the expected one. Otherwise returns a new binding
     * wrapping the view.
     */
    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Example: an id outside the eight keys gives 0 and returns null before the view is
        // inspected, so a missing tag only matters for known layouts.
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // A known layout whose root carries no tag is an error rather than a miss, unlike an
        // unknown id above.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (localizedLayoutId == 1) {
            // Each kind accepts exactly one tag string. Any other tag throws with the received
            // value in the message, and the remaining branches follow the same pattern.
            if ("layout/challenges_select_weekday_fragment_0".equals(tag)) {
                return new ChallengesSelectWeekdayBinding(view);
            }
            throw new IllegalArgumentException("The tag for challenges_select_weekday_fragment is invalid. Received: " + tag);
        }
        if (localizedLayoutId == 2) {
            if ("layout/daily_positive_select_recurring_fragment_0".equals(tag)) {
                return new DailyPositiveSelectRecurringBinding(view);
            }
            throw new IllegalArgumentException("The tag for daily_positive_select_recurring_fragment is invalid. Received: " + tag);
        }
        if (localizedLayoutId == 3) {
            if ("layout/daily_positive_themes_fragment_0".equals(tag)) {
                Object mapBindings = ThemesFullBinding.VIEW_INDEXES;
                // mapBindings walks the view tree and fills an array of 28 slots, indexes 0 to 27,
                // using the layout tags and the VIEW_INDEXES table. Each cast below assumes the
                // widget type at that slot, so moving or retyping a view in the layout shows up
                // here as a ClassCastException.
                Object[] mapBindings2 = ViewDataBinding.mapBindings(null, view, 28, null, ThemesFullBinding.VIEW_INDEXES);
                MaterialCardView materialCardView = (MaterialCardView) mapBindings2[7];
                LinearLayout linearLayout = (LinearLayout) mapBindings2[24];
                MaterialCheckBox materialCheckBox = (MaterialCheckBox) mapBindings2[2];
                MaterialCheckBox materialCheckBox2 = (MaterialCheckBox) mapBindings2[4];
                MaterialCheckBox materialCheckBox3 = (MaterialCheckBox) mapBindings2[1];
                MaterialCheckBox materialCheckBox4 = (MaterialCheckBox) mapBindings2[3];
                ShapeableImageView shapeableImageView = (ShapeableImageView) mapBindings2[25];
                MaterialCardView materialCardView2 = (MaterialCardView) mapBindings2[11];
                MaterialCardView materialCardView3 = (MaterialCardView) mapBindings2[9];
                MaterialCardView materialCardView4 = (MaterialCardView) mapBindings2[20];
                LinearLayout linearLayout2 = (LinearLayout) mapBindings2[19];
                RelativeLayout relativeLayout = (RelativeLayout) mapBindings2[21];
                RelativeLayout relativeLayout2 = (RelativeLayout) mapBindings2[17];
                ImageView imageView = (ImageView) mapBindings2[22];
                MaterialTextView materialTextView = (MaterialTextView) mapBindings2[23];
                MaterialCardView materialCardView5 = (MaterialCardView) mapBindings2[6];
                MaterialTextView materialTextView2 = (MaterialTextView) mapBindings2[12];
                RecyclerView recyclerView = (RecyclerView) mapBindings2[27];
                MaterialTextView materialTextView3 = (MaterialTextView) mapBindings2[5];
                SwitchMaterial switchMaterial = (SwitchMaterial) mapBindings2[16];
                MaterialCardView materialCardView6 = (MaterialCardView) mapBindings2[15];
                SwitchMaterial switchMaterial2 = (SwitchMaterial) mapBindings2[14];
                MaterialCardView materialCardView7 = (MaterialCardView) mapBindings2[13];
                MaterialTextView materialTextView4 = (MaterialTextView) mapBindings2[26];
                MaterialTextView materialTextView5 = (MaterialTextView) mapBindings2[18];
                SwitchMaterial switchMaterial3 = (SwitchMaterial) mapBindings2[10];
                MaterialCardView materialCardView8 = (MaterialCardView) mapBindings2[8];
                // The constructor takes views in its own parameter order, not slot order. For
                // example, slot 24, a LinearLayout, is the third argument after the root view, and
                // slot 27, the RecyclerView, is the thirteenth.
                ThemesFullBinding themesFullBinding = new ThemesFullBinding(view, materialCardView, linearLayout, materialCheckBox, materialCheckBox2, materialCheckBox3, materialCheckBox4, materialCardView2, relativeLayout, imageView, materialTextView, materialCardView5, recyclerView, switchMaterial, switchMaterial2, materialCardView7, materialTextView4, materialTextView5, switchMaterial3, materialCardView8);
                // All four option listeners are stored before the first rebind is requested, so
                // the bind that runs afterwards finds them set.
                themesFullBinding.optionOneListener = new ThemesFullListener(themesFullBinding, 0);
                themesFullBinding.optionTwoListener = new ResultHolder(4, themesFullBinding);
                themesFullBinding.optionThreeListener = new ListenerAdapter(5, themesFullBinding);
                themesFullBinding.optionFourListener = new ThemesFullListener(themesFullBinding, 1);
                // Every flag bit is set while the binding is wired; the value is narrowed below
                // just before the rebind.
                themesFullBinding.dirtyFlags = -1L;
                // The tags that mapBindings read are cleared on the four checkboxes and the root
                // ScrollView at slot 0. setRootTag then links the root view to this binding.
                themesFullBinding.thirdCheckBox.setTag((Object) null);
                themesFullBinding.fourthCheckBox.setTag((Object) null);
                themesFullBinding.firstCheckBox.setTag((Object) null);
                themesFullBinding.secondCheckBox.setTag((Object) null);
                ((ScrollView) mapBindings2[0]).setTag((Object) null);
                themesFullBinding.setRootTag(view);
                // The write happens under the binding's own lock, so another thread synchronizing
                // on it sees the value. 32 is 1L << 5, a single bit, replacing the all-ones value
                // before requestRebind schedules the pending bind.
                synchronized (themesFullBinding) {
                    themesFullBinding.dirtyFlags = 32L;
                }
                themesFullBinding.requestRebind();
                return themesFullBinding;
            }
            throw new IllegalArgumentException("The tag for daily_positive_themes_fragment is invalid. Received: " + tag);
        }
        if (localizedLayoutId == 4) {
            if ("layout/daily_positive_themes_fragment_someday_0".equals(tag)) {
                Object mapBindings3 = ThemesCompactBinding.VIEW_INDEXES;
                // Same assembly as the full themes screen, with 11 slots, indexes 0 to 10. Slot 0
                // here is a NestedScrollView rather than a ScrollView. The constructor receives
                // the four checkboxes, the card at slot 10 and the switch at slot 9.
                Object[] mapBindings4 = ViewDataBinding.mapBindings(null, view, 11, null, ThemesCompactBinding.VIEW_INDEXES);
                MaterialCardView materialCardView = (MaterialCardView) mapBindings4[6];
                MaterialCheckBox materialCheckBox = (MaterialCheckBox) mapBindings4[2];
                MaterialCheckBox materialCheckBox2 = (MaterialCheckBox) mapBindings4[4];
                MaterialCheckBox materialCheckBox3 = (MaterialCheckBox) mapBindings4[1];
                MaterialCheckBox materialCheckBox4 = (MaterialCheckBox) mapBindings4[3];
                MaterialCardView materialCardView2 = (MaterialCardView) mapBindings4[10];
                MaterialCardView materialCardView3 = (MaterialCardView) mapBindings4[8];
                MaterialCardView materialCardView4 = (MaterialCardView) mapBindings4[5];
                SwitchMaterial switchMaterial = (SwitchMaterial) mapBindings4[9];
                MaterialCardView materialCardView5 = (MaterialCardView) mapBindings4[7];
                ThemesCompactBinding themesCompactBinding = new ThemesCompactBinding(view, materialCheckBox, materialCheckBox2, materialCheckBox3, materialCheckBox4, materialCardView2, switchMaterial);
                // Four option listeners are attached before the rebind, as in the full themes
                // case, but with this screen's own listener types.
                themesCompactBinding.optionOneListener = new ThemesCheckedListener(themesCompactBinding, 0);
                themesCompactBinding.optionTwoListener = new ListenerAdapter(6, themesCompactBinding);
                themesCompactBinding.optionThreeListener = new ThemesCompactListener(7, themesCompactBinding);
                themesCompactBinding.optionFourListener = new ThemesCheckedListener(themesCompactBinding, 1);
                // Flags start fully set during wiring and are reduced to 32 under the lock, the
                // same sequence and value as the full themes binding.
                themesCompactBinding.dirtyFlags = -1L;
                themesCompactBinding.firstCheckBox.setTag((Object) null);
                themesCompactBinding.secondCheckBox.setTag((Object) null);
                themesCompactBinding.thirdCheckBox.setTag((Object) null);
                themesCompactBinding.fourthCheckBox.setTag((Object) null);
                ((NestedScrollView) mapBindings4[0]).setTag((Object) null);
                themesCompactBinding.setRootTag(view);
                synchronized (themesCompactBinding) {
                    themesCompactBinding.dirtyFlags = 32L;
                }
                themesCompactBinding.requestRebind();
                return themesCompactBinding;
            }
            throw new IllegalArgumentException("The tag for daily_positive_themes_fragment_someday is invalid. Received: " + tag);
        }
        if (localizedLayoutId == 5) {
            if ("layout/select_font_fragment_0".equals(tag)) {
                Object mapBindings5 = SelectFontBinding.VIEW_INDEXES;
                // Twelve slots, indexes 0 to 11, with the ScrollView root at slot 0 and the switch
                // at slot 1. A single fontListener is attached instead of four option listeners.
                Object[] mapBindings6 = ViewDataBinding.mapBindings(null, view, 12, null, SelectFontBinding.VIEW_INDEXES);
                RelativeLayout relativeLayout = (RelativeLayout) mapBindings6[5];
                AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) mapBindings6[9];
                AutoCompleteTextView autoCompleteTextView2 = (AutoCompleteTextView) mapBindings6[8];
                AutoCompleteTextView autoCompleteTextView3 = (AutoCompleteTextView) mapBindings6[11];
                AutoCompleteTextView autoCompleteTextView4 = (AutoCompleteTextView) mapBindings6[10];
                LinearLayout linearLayout = (LinearLayout) mapBindings6[4];
                MaterialTextView materialTextView = (MaterialTextView) mapBindings6[7];
                ImageView imageView = (ImageView) mapBindings6[6];
                TextInputLayout textInputLayout = (TextInputLayout) mapBindings6[3];
                MaterialTextView materialTextView2 = (MaterialTextView) mapBindings6[2];
                SwitchMaterial switchMaterial = (SwitchMaterial) mapBindings6[1];
                SelectFontBinding selectFontBinding = new SelectFontBinding(view, relativeLayout, autoCompleteTextView, autoCompleteTextView2, autoCompleteTextView3, autoCompleteTextView4, materialTextView, imageView, textInputLayout, materialTextView2, switchMaterial);
                selectFontBinding.fontListener = new ListenerAdapter(7, selectFontBinding);
                // Besides the root, the tags are cleared only on the three font fields named
                // below.
                selectFontBinding.dirtyFlags = -1L;
                ((ScrollView) mapBindings6[0]).setTag((Object) null);
                selectFontBinding.fontFieldU.setTag((Object) null);
                selectFontBinding.fontFieldV.setTag((Object) null);
                selectFontBinding.fontFieldW.setTag((Object) null);
                selectFontBinding.setRootTag(view);
                synchronized (selectFontBinding) {
                    // Here the pending value is 4, which is 1L << 2, rather than the 32 used by
                    // both themes bindings.
                    selectFontBinding.dirtyFlags = 4L;
                }
                selectFontBinding.requestRebind();
                return selectFontBinding;
            }
            throw new IllegalArgumentException("The tag for select_font_fragment is invalid. Received: " + tag);
        }
        if (localizedLayoutId == 6) {
            if ("layout/someday_reminder_select_week_day_fragment_0".equals(tag)) {
                // Like kinds 1, 2 and 7, this binding is built by passing only the root view to
                // its constructor.
                return new SomedayReminderSelectWeekDayBinding(view);
            }
            throw new IllegalArgumentException("The tag for someday_reminder_select_week_day_fragment is invalid. Received: " + tag);
        }
        if (localizedLayoutId == 7) {
            if ("layout/someday_task_reminder_fragment_0".equals(tag)) {
                return new SomedayTaskReminderBindingImpl(view);
            }
            throw new IllegalArgumentException("The tag for someday_task_reminder_fragment is invalid. Received: " + tag);
        }
        // The table yields only 1 to 8, and kinds 1 to 7 have already returned or thrown above, so
        // with the current entries only kind 8 continues past this check.
        if (localizedLayoutId != 8) {
            return null;
        }
        if ("layout/theme_grid_item_0".equals(tag)) {
            Object mapBindings7 = ThemeGridItemBinding.viewIndexes;
            // Nine slots, indexes 0 to 8. The MaterialCardView at slot 0 is the only view the
            // constructor receives.
            Object[] mapBindings8 = ViewDataBinding.mapBindings(null, view, 9, null, ThemeGridItemBinding.viewIndexes);
            MaterialTextView materialTextView = (MaterialTextView) mapBindings8[3];
            ImageView imageView = (ImageView) mapBindings8[2];
            RelativeLayout relativeLayout = (RelativeLayout) mapBindings8[1];
            MaterialTextView materialTextView2 = (MaterialTextView) mapBindings8[6];
            ImageButton imageButton = (ImageButton) mapBindings8[5];
            ImageView imageView2 = (ImageView) mapBindings8[8];
            MaterialCardView materialCardView = (MaterialCardView) mapBindings8[0];
            ImageView imageView3 = (ImageView) mapBindings8[7];
            MaterialCheckBox materialCheckBox = (MaterialCheckBox) mapBindings8[4];
            ThemeGridItemBinding themeGridItemBinding = new ThemeGridItemBinding(view, materialCardView);
            themeGridItemBinding.dirtyFlags = -1L;
            themeGridItemBinding.cardView.setTag((Object) null);
            // Unlike the other inline cases, the binding is stored on the root view under
            // R.id.dataBinding directly rather than through setRootTag, so it can be read back
            // from the view with that key.
            view.setTag(R.id.dataBinding, themeGridItemBinding);
            synchronized (themeGridItemBinding) {
                // The pending flag value for this binding is 1, the lowest bit, set under the same
                // lock before the rebind.
                themeGridItemBinding.dirtyFlags = 1L;
            }
            themeGridItemBinding.requestRebind();
            return themeGridItemBinding;
        }
        throw new IllegalArgumentException("The tag for theme_grid_item is invalid. Received: " + tag);
    }
}
