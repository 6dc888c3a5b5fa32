/*
 * Reacts to checkbox and switch toggles across several screens, with one listener class serving
 * all of them: the kind code picks the branch and the owner object is cast to the type that branch
 * expects. Branches update in-memory state, stored preferences or the database, show or hide
 * related layouts, and some open pickers or permission checks. A kind paired with the wrong owner
 * type fails its cast, and any kind above 5 falls to the themes branch.
 */
package app.ui.views;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import app.themes.binding.ChallengeInfoBinding;
import app.themes.binding.SomedayTaskInfoBinding;
import app.themes.binding.ThemesBaseBinding;
import androidx.appcompat.app.AppCompatDelegate;
import app.database.AppDatabase;
import runtime.Checks;
import app.reminders.PermissionChecker;
import app.settings.AppUtils;
import app.themes.ThemeAdapter;
import app.focus.viewmodel.HistoryViewModel;

import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.ui.someday.ModifySomedayTaskFragment;
import com.syvonix.dailypositivefocus.ui.someday.SomedayTaskInfoFragment;
import com.syvonix.dailypositivefocus.ui.themes.SetFontFragment;
import com.syvonix.dailypositivefocus.ui.timepicker.DailyPositiveTimePickerFragment;
import com.syvonix.somedaytaskslist.ui.themes.DailyPositiveThemesFragment;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    public SettingsCheckListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                CheckableItem item = (CheckableItem) owner;
                Checks.checkNotNullParameter("this$0", item);
                item.checked = checked;
                // Only ids of 10000 and above are written to the database, for example 10003 with
                // its databaseId, title and new state; an item with id 42 keeps the change only in
                // memory until it is rebuilt.
                if (item.itemId >= 10000) {
                    // The static database holder is filled on the first toggle that needs it and
                    // reused afterwards.
                    if (com.bumptech.glide.d_2.a == null) {
                        DailyPositiveFocusApplication application = DailyPositiveFocusApplication.instance;
                        Context ctx = com.bumptech.glide.c.c();
                        com.bumptech.glide.d_2.a = new AppDatabase(ctx, "DailyPositiveDBName8.db", null, 32);
                    }
                    AppDatabase db = com.bumptech.glide.d_2.a;
                    Checks.checkNotNull(db);
                    db.saveOwnQuestion(item.databaseId, item.title, checked);
                }
                break;
            }
            case 1: {
                ModifySomedayTaskFragment fragment = (ModifySomedayTaskFragment) owner;
                Checks.checkNotNullParameter("this$0", fragment);
                ChallengeInfoBinding binding = fragment.binding;
                // The binding must exist; a null binding takes the uninitialized-property path.
                // VISIBLE (0) or GONE (8) follows the new state.
                if (binding != null) {
                    int visibility = checked ? 0 : 8;
                    ((LinearLayout) binding.dateTimeLayout).setVisibility(visibility);
                    if (checked) {
                        PermissionChecker.checkPermission(fragment);
                        fragment.showDatePicker(true);
                    }
                } else {
                    Checks.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            }
            case 2: {
                SomedayTaskInfoFragment fragment = (SomedayTaskInfoFragment) owner;
                Checks.checkNotNullParameter("this$0", fragment);
                SomedayTaskInfoBinding binding = fragment.binding;
                Checks.checkNotNull(binding);
                int visibility = checked ? 0 : 8;
                binding.reminderLayout.setVisibility(visibility);
                // Turning the reminder on clears the completed switch, checks permission and opens
                // the date picker before switching to view mode.
                if (checked) {
                    SomedayTaskInfoBinding binding_0 = fragment.binding;
                    Checks.checkNotNull(binding_0);
                    binding_0.completedSwitch.setChecked(false);
                    PermissionChecker.checkPermission(fragment);
                    fragment.showDatePicker(true);
                    fragment.showViewMode();
                } else {
                    HistoryViewModel viewModel = fragment.viewModel;
                    if (viewModel != null) {
                        // When turning it off, only a flag equal to Boolean.FALSE returns to view
                        // mode; TRUE or null leaves the screen as it is. A missing view model
                        // takes the uninitialized-property path.
                        Boolean flag = viewModel.getFlag();
                        if (Checks.areEqual(flag, Boolean.FALSE)) {
                            fragment.showViewMode();
                        }
                    } else {
                        Checks.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
                break;
            }
            case 3: {
                SetFontFragment fragment = (SetFontFragment) owner;
                Checks.checkNotNullParameter("this$0", fragment);
                // The text-shadow preference is saved first, then both related views are shown
                // when it is on and hidden when it is off.
                AppUtils.putBooleanPref(fragment.requireContext(), "PREFERENCES_USE_TEXT_SHADOW", checked);
                fragment.getBinding().inputLayout.setVisibility(checked ? 0 : 8);
                fragment.getBinding().subtitleView.setVisibility(checked ? 0 : 8);
                break;
            }
            case 4: {
                ThemeAdapter adapter = (ThemeAdapter) owner;
                Checks.checkNotNullParameter("this$0", adapter);
                DailyPositiveFocusApplication application = DailyPositiveFocusApplication.instance;
                boolean randomEnabled = AppUtils.isRandomBackgroundEnabled(com.bumptech.glide.c.c());
                Context ctx = adapter.context;
                int type = adapter.viewType;
                // With random backgrounds on, every toggle, on or off, is forwarded with the
                // adapter's view type. With them off, only turning a theme on sets it as the
                // background, and turning one off stores nothing.
                if (randomEnabled) {
                    AppUtils.setRandomBackgroundTheme(type, ctx, checked);
                } else if (checked) {
                    AppUtils.setBackgroundTheme(ctx, type);
                }
                // The theme state is reloaded after every toggle, whichever branch was taken.
                adapter.viewModel.loadThemeState();
                break;
            }
            case 5: {
                DailyPositiveTimePickerFragment fragment = (DailyPositiveTimePickerFragment) owner;
                Checks.checkNotNullParameter("this$0", fragment);
                ((LinearLayout) fragment.getBinding().optionsLayout).setVisibility(checked ? 0 : 8);
                break;
            }
            default: {
                DailyPositiveThemesFragment fragment = (DailyPositiveThemesFragment) owner;
                Checks.checkNotNullParameter("this$0", fragment);
                ThemesBaseBinding binding_1 = fragment.binding;
                Checks.checkNotNull(binding_1);
                // Checked hides the card and stores false for the dark-theme preference; unchecked
                // shows the card and stores true, the inverse of the switch.
                binding_1.cardView.setVisibility(checked ? 8 : 0);
                AppUtils.putBooleanPref(fragment.requireContext(), "PREFERENCES_USE_APP_DARK_THEME", !checked);
                if (checked) {
                    // Mode -1 is AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, so checking hands
                    // night mode to the system; unchecking does not change the night mode here.
                    AppCompatDelegate.setDefaultNightMode(-1);
                    // In both branches the current theme is reapplied through the host activity:
                    // index 1 calls the blue handler, index 2 the yellow one, and any other index
                    // the purple one. Nothing happens if the host is not a MainActivity.
                    if (AppUtils.getThemeIndex(fragment.requireContext()) == 1) {
                        if (fragment.requireActivity() instanceof MainActivity) {
                            MainActivity activity = (MainActivity) fragment.requireActivity();
                            Checks.checkNotNull(button);
                            activity.onChangeBlueThemeClicked(button);
                        }
                    } else if (AppUtils.getThemeIndex(fragment.requireContext()) == 2) {
                        if (fragment.requireActivity() instanceof MainActivity) {
                            MainActivity activity = (MainActivity) fragment.requireActivity();
                            Checks.checkNotNull(button);
                            activity.onChangeYellowThemeClicked(button);
                        }
                    } else if (fragment.requireActivity() instanceof MainActivity) {
                        MainActivity activity = (MainActivity) fragment.requireActivity();
                        Checks.checkNotNull(button);
                        activity.onChangePurpleThemeClicked(button);
                    }
                } else if (AppUtils.getThemeIndex(fragment.requireContext()) == 1) {
                    if (fragment.requireActivity() instanceof MainActivity) {
                        MainActivity activity = (MainActivity) fragment.requireActivity();
                        Checks.checkNotNull(button);
                        activity.onChangeBlueThemeClicked(button);
                    }
                } else if (AppUtils.getThemeIndex(fragment.requireContext()) == 2) {
                    if (fragment.requireActivity() instanceof MainActivity) {
                        MainActivity activity = (MainActivity) fragment.requireActivity();
                        Checks.checkNotNull(button);
                        activity.onChangeYellowThemeClicked(button);
                    }
                } else if (fragment.requireActivity() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) fragment.requireActivity();
                    Checks.checkNotNull(button);
                    activity.onChangePurpleThemeClicked(button);
                }
            }
        }
    }
}
