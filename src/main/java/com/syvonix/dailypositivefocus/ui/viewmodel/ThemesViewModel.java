/*
 * Holds the data-binding state of a theme-picker screen: four mode flags, kept mutually exclusive
 * by their setters, and one selection flag for each background index 0 to 50 plus index 1001. The
 * constructor picks the starting mode from AppUtils.getThemeMode. loadThemeState and
 * resetThemeSlots update the selection flags, either from the stored background settings or from
 * an index the caller chooses, and then raise property changes through the registry that views
 * join via addOnPropertyChangedCallback. When the fragment field has been set, it is used to show
 * a dialog for one background and to refresh its theme list after bulk updates, so the owner must
 * assign it before expecting either effect.
 */
package com.syvonix.dailypositivefocus.ui.viewmodel;

import app.themes.ThemeDialogFragment;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.bumptech.glide.c;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import com.syvonix.dailypositivefocus.ui.themes.DailyPositiveThemesFragment;

import app.settings.AppUtils;
import helper.PdfPageHelper;

/**
 * Listeners learn of a flag change only through notifyChange, because assigning one of these
 * public fields directly raises nothing. Any code that writes a flag must therefore also notify
 * that flag's property id, or go through the matching setter for the mode flags.
 */
public final class ThemesViewModel extends ViewModel implements Observable {
    /**
     * Set by the constructor when the stored theme mode is not 1, 2 or 3. loadThemeState and
     * resetThemeSlots also set it when they meet a background index they have no slot for. Its
     * property id is 21.
     */
    public boolean defaultMode;
    /**
     * Host screen for dialogs and refreshes, and nothing in this class assigns it. While it is
     * null, showBackgroundDialog does nothing and the bulk updates skip refreshThemes.
     */
    public DailyPositiveThemesFragment fragment;
    /**
     * Chosen by the constructor for stored theme mode 3. Its property id is 2.
     */
    public boolean modeFour;
    /**
     * Chosen by the constructor for stored theme mode 1. Its property id is 1.
     */
    public boolean modeOne;
    /**
     * Chosen by the constructor for stored theme mode 2, not 3. Its property id is 71.
     */
    public boolean modeThree;
    public int selectedTheme = -1;
    /**
     * Holds the callbacks added through addOnPropertyChangedCallback. notifyChange passes each
     * property id to all of them, with this model as the sender.
     */
    public final PropertyChangeRegistry propertyRegistry = new PropertyChangeRegistry();
    /**
     * These are the selection flags for background indexes 0 to 50, one per index, numbered the
     * same as the indexes passed to AppUtils and PdfPageHelper.applyTheme. Property ids for slots
     * 0 to 14 follow no pattern: slot 0 is 66, slot 1 is 15, slot 8 is 3 and slot 12 is 69. Slots
     * 15 to 50 use index plus 15, so slot 40 reports under id 55 and slot 50 under id 65.
     */
    public boolean themeSlot0;
    public boolean themeSlot1;
    public boolean themeSlot10;
    public boolean themeSlot11;
    public boolean themeSlot12;
    public boolean themeSlot13;
    public boolean themeSlot14;
    public boolean themeSlot15;
    public boolean themeSlot16;
    public boolean themeSlot17;
    public boolean themeSlot18;
    public boolean themeSlot19;
    public boolean themeSlot2;
    public boolean themeSlot20;
    public boolean themeSlot21;
    public boolean themeSlot22;
    public boolean themeSlot23;
    public boolean themeSlot24;
    public boolean themeSlot25;
    public boolean themeSlot26;
    public boolean themeSlot27;
    public boolean themeSlot28;
    public boolean themeSlot29;
    public boolean themeSlot3;
    public boolean themeSlot30;
    public boolean themeSlot31;
    public boolean themeSlot32;
    public boolean themeSlot33;
    public boolean themeSlot34;
    public boolean themeSlot35;
    public boolean themeSlot36;
    public boolean themeSlot37;
    public boolean themeSlot38;
    public boolean themeSlot39;
    public boolean themeSlot4;
    public boolean themeSlot40;
    public boolean themeSlot41;
    public boolean themeSlot42;
    public boolean themeSlot43;
    public boolean themeSlot44;
    public boolean themeSlot45;
    public boolean themeSlot46;
    public boolean themeSlot47;
    public boolean themeSlot48;
    public boolean themeSlot49;
    public boolean themeSlot5;
    public boolean themeSlot50;
    public boolean themeSlot6;
    public boolean themeSlot7;
    public boolean themeSlot8;
    public boolean themeSlot9;
    /**
     * Selection flag for background index 1001, which lies outside the 0 to 50 run. loadThemeState
     * and resetThemeSlots test for it before their switches. Its property id is 20.
     */
    public boolean themeSlotPremium;

    /**
     * Picks the starting mode from the stored theme mode: 1 selects modeOne, 2 selects modeThree,
     * 3 selects modeFour, and any other value, such as 0, 7 or a negative number, selects
     * defaultMode. All four flags start false, so the chosen setter always sees a change and fires
     * its notifications. The registry was created empty by its field initializer, though, so no
     * listener receives them yet.
     */
    public ThemesViewModel() {
        DailyPositiveFocusApplication application = DailyPositiveFocusApplication.instance;
        int mode = AppUtils.getThemeMode(c.c());
        switch (mode) {
            case 1:
                setModeOne(true);
                break;
            case 2:
                setModeThree(true);
                break;
            case 3:
                setModeFour(true);
                break;
            default:
                setDefaultMode(true);
                break;
        }
    }

    /**
     * Adds a data-binding listener. It keeps receiving every id passed to notifyChange until
     * removeOnPropertyChangedCallback is called with the same callback instance.
     */
    @Override
    public final void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.propertyRegistry.add(callback);
    }

    /**
     * Detaches a listener added earlier, so changes raised after this call no longer reach it.
     */
    @Override
    public final void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.propertyRegistry.remove(callback);
    }

    /**
     * The mode setters and the per-slot branches call this directly with the ids listed on the
     * fields. An id that no binding uses reaches the listeners all the same, and they decide
     * whether to act on it.
     */
    public final void notifyChange(int propertyId) {
        this.propertyRegistry.notifyChange(this, propertyId);
    }

    /**
     * Opens a ThemeDialogFragment for one background index and does nothing when no fragment is
     * attached. The dialog is shown through the host's parent fragment manager with a tag built
     * from the index, so index 7 is tagged "background 7" and each index gets its own tag.
     */
    public final void showBackgroundDialog(int background) {
        Fragment host = this.fragment;
        if (host != null) {
            ThemeDialogFragment themeDialogFragment = new ThemeDialogFragment();
            Bundle bundle = new Bundle();
            // The dialog reads the index from its arguments, so it must use the same "background"
            // key.
            bundle.putInt("background", background);
            themeDialogFragment.setArguments(bundle);
            // In AndroidX, getParentFragmentManager throws IllegalStateException when the fragment
            // is not associated with a fragment manager, so this call is meant to run while the
            // host fragment is added.
            themeDialogFragment.show(host.getParentFragmentManager(), "background " + background);
        }
    }

    /**
     * Brings the selection flags in line with the stored settings. With random backgrounds on,
     * every flag is reloaded from its per-index setting, every slot id is notified, and the
     * fragment is refreshed. With them off, only the stored background index is handled: its flag
     * is set and its id notified if it was not already set, while other flags keep their values
     * and no refresh is requested.
     */
    public final void loadThemeState() {
        DailyPositiveFocusApplication application = DailyPositiveFocusApplication.instance;
        // Random mode: several flags may end up true at once, one for each index the settings mark
        // as enabled.
        if (AppUtils.isRandomBackgroundEnabled(c.c())) {
            // The Context returned by c.c() is taken once and reused for all 52 reads below.
            Context context = c.c();
            // Index 1001 is read alongside 0 to 50, so its flag is reloaded together with all the
            // others.
            this.themeSlotPremium = AppUtils.isRandomBackgroundThemeEnabled(context, 1001);
            this.themeSlot0 = AppUtils.isRandomBackgroundThemeEnabled(context, 0);
            this.themeSlot1 = AppUtils.isRandomBackgroundThemeEnabled(context, 1);
            this.themeSlot2 = AppUtils.isRandomBackgroundThemeEnabled(context, 2);
            this.themeSlot3 = AppUtils.isRandomBackgroundThemeEnabled(context, 3);
            this.themeSlot4 = AppUtils.isRandomBackgroundThemeEnabled(context, 4);
            this.themeSlot5 = AppUtils.isRandomBackgroundThemeEnabled(context, 5);
            this.themeSlot6 = AppUtils.isRandomBackgroundThemeEnabled(context, 6);
            this.themeSlot7 = AppUtils.isRandomBackgroundThemeEnabled(context, 7);
            this.themeSlot8 = AppUtils.isRandomBackgroundThemeEnabled(context, 8);
            this.themeSlot9 = AppUtils.isRandomBackgroundThemeEnabled(context, 9);
            this.themeSlot10 = AppUtils.isRandomBackgroundThemeEnabled(context, 10);
            this.themeSlot11 = AppUtils.isRandomBackgroundThemeEnabled(context, 11);
            this.themeSlot12 = AppUtils.isRandomBackgroundThemeEnabled(context, 12);
            this.themeSlot13 = AppUtils.isRandomBackgroundThemeEnabled(context, 13);
            this.themeSlot14 = AppUtils.isRandomBackgroundThemeEnabled(context, 14);
            this.themeSlot15 = AppUtils.isRandomBackgroundThemeEnabled(context, 15);
            this.themeSlot16 = AppUtils.isRandomBackgroundThemeEnabled(context, 16);
            this.themeSlot17 = AppUtils.isRandomBackgroundThemeEnabled(context, 17);
            this.themeSlot18 = AppUtils.isRandomBackgroundThemeEnabled(context, 18);
            this.themeSlot19 = AppUtils.isRandomBackgroundThemeEnabled(context, 19);
            this.themeSlot20 = AppUtils.isRandomBackgroundThemeEnabled(context, 20);
            this.themeSlot21 = AppUtils.isRandomBackgroundThemeEnabled(context, 21);
            this.themeSlot22 = AppUtils.isRandomBackgroundThemeEnabled(context, 22);
            this.themeSlot23 = AppUtils.isRandomBackgroundThemeEnabled(context, 23);
            this.themeSlot24 = AppUtils.isRandomBackgroundThemeEnabled(context, 24);
            this.themeSlot25 = AppUtils.isRandomBackgroundThemeEnabled(context, 25);
            this.themeSlot26 = AppUtils.isRandomBackgroundThemeEnabled(context, 26);
            this.themeSlot27 = AppUtils.isRandomBackgroundThemeEnabled(context, 27);
            this.themeSlot28 = AppUtils.isRandomBackgroundThemeEnabled(context, 28);
            this.themeSlot29 = AppUtils.isRandomBackgroundThemeEnabled(context, 29);
            this.themeSlot30 = AppUtils.isRandomBackgroundThemeEnabled(context, 30);
            this.themeSlot31 = AppUtils.isRandomBackgroundThemeEnabled(context, 31);
            this.themeSlot32 = AppUtils.isRandomBackgroundThemeEnabled(context, 32);
            this.themeSlot33 = AppUtils.isRandomBackgroundThemeEnabled(context, 33);
            this.themeSlot34 = AppUtils.isRandomBackgroundThemeEnabled(context, 34);
            this.themeSlot35 = AppUtils.isRandomBackgroundThemeEnabled(context, 35);
            this.themeSlot36 = AppUtils.isRandomBackgroundThemeEnabled(context, 36);
            this.themeSlot37 = AppUtils.isRandomBackgroundThemeEnabled(context, 37);
            this.themeSlot38 = AppUtils.isRandomBackgroundThemeEnabled(context, 38);
            this.themeSlot39 = AppUtils.isRandomBackgroundThemeEnabled(context, 39);
            this.themeSlot40 = AppUtils.isRandomBackgroundThemeEnabled(context, 40);
            this.themeSlot41 = AppUtils.isRandomBackgroundThemeEnabled(context, 41);
            this.themeSlot42 = AppUtils.isRandomBackgroundThemeEnabled(context, 42);
            this.themeSlot43 = AppUtils.isRandomBackgroundThemeEnabled(context, 43);
            this.themeSlot44 = AppUtils.isRandomBackgroundThemeEnabled(context, 44);
            this.themeSlot45 = AppUtils.isRandomBackgroundThemeEnabled(context, 45);
            this.themeSlot46 = AppUtils.isRandomBackgroundThemeEnabled(context, 46);
            this.themeSlot47 = AppUtils.isRandomBackgroundThemeEnabled(context, 47);
            this.themeSlot48 = AppUtils.isRandomBackgroundThemeEnabled(context, 48);
            this.themeSlot49 = AppUtils.isRandomBackgroundThemeEnabled(context, 49);
            this.themeSlot50 = AppUtils.isRandomBackgroundThemeEnabled(context, 50);
            // The ids passed to PdfPageHelper.notifyChanges here, together with the single
            // notifyChange calls below, name premium's id 20 and each of the 51 slot ids exactly
            // once, 52 ids in all. The mode ids 1, 2, 21 and 71 are not among them. Adding a slot
            // means adding its id both here and in resetThemeSlots.
            PdfPageHelper.notifyChanges(this, 20, 66, 15, 26);
            PdfPageHelper.notifyChanges(this, 67, 17, 14, 28);
            PdfPageHelper.notifyChanges(this, 27, 3, 19, 29);
            PdfPageHelper.notifyChanges(this, 4, 69, 68, 16);
            PdfPageHelper.notifyChanges(this, 30, 31, 32, 33);
            PdfPageHelper.notifyChanges(this, 34, 35, 36, 37);
            PdfPageHelper.notifyChanges(this, 38, 39, 40, 41);
            PdfPageHelper.notifyChanges(this, 42, 43, 44, 45);
            PdfPageHelper.notifyChanges(this, 46, 47, 48, 49);
            PdfPageHelper.notifyChanges(this, 50, 51, 52, 53);
            // This group skips 55, the id of slot 40, which is sent by itself on the next line so
            // that no slot is missed.
            PdfPageHelper.notifyChanges(this, 54, 56, 57, 58);
            notifyChange(55);
            PdfPageHelper.notifyChanges(this, 59, 60, 61, 62);
            notifyChange(63);
            notifyChange(64);
            notifyChange(65);
            // The refresh comes only after every flag and id has been handled, so the fragment
            // sees the reloaded state. Without a fragment the method just returns.
            DailyPositiveThemesFragment dailyPositiveThemesFragment = this.fragment;
            if (dailyPositiveThemesFragment != null) {
                dailyPositiveThemesFragment.refreshThemes();
                return;
            }
            return;
        }
        // Random backgrounds off: only the single stored index matters. Index 1001 is tested first
        // because it falls outside the switch's 0 to 50 cases.
        int backgroundTheme = AppUtils.getBackgroundTheme(c.c());
        if (backgroundTheme != 1001) {
            // Every case below has the same shape. If the slot's flag is already true, nothing
            // happens. Otherwise the flag is set and the random setting is read again: if it is
            // still off, PdfPageHelper.applyTheme runs with the index passed twice; if it is on,
            // the flag is written through AppUtils.setRandomBackgroundTheme. Either way the slot's
            // id is notified. Example: stored index 8 with themeSlot8 false sets the flag, applies
            // theme 8 and notifies id 3.
            switch (backgroundTheme) {
                case 0:
                    // An already-selected slot is left alone, with no theme applied and no change
                    // raised. A second loadThemeState call with the same stored index therefore
                    // does nothing.
                    if (!this.themeSlot0) {
                        this.themeSlot0 = true;
                        // This re-reads the setting instead of reusing the result from the top of
                        // the method. The answer decides between applying the theme now and saving
                        // the flag as an enabled random background.
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            // The flag was set true just above, so this check passes whenever this
                            // path is reached.
                            if (this.themeSlot0) {
                                PdfPageHelper.applyTheme(0, this, 0);
                            }
                            // Id 66 is slot 0's id, the second one in the bulk notify lists. The
                            // two must stay in step, or a slot view bound to id 66 would miss
                            // either the single or the bulk update.
                            notifyChange(66);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(0, c.c(), this.themeSlot0);
                            notifyChange(66);
                            return;
                        }
                    }
                    return;
                // Slot 1 reports under id 15, which does not follow the index-plus-15 rule of the
                // higher slots.
                case 1:
                    if (!this.themeSlot1) {
                        this.themeSlot1 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot1) {
                                PdfPageHelper.applyTheme(1, this, 1);
                            }
                            notifyChange(15);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(1, c.c(), this.themeSlot1);
                            notifyChange(15);
                            return;
                        }
                    }
                    return;
                case 2:
                    if (!this.themeSlot2) {
                        this.themeSlot2 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot2) {
                                PdfPageHelper.applyTheme(2, this, 2);
                            }
                            notifyChange(26);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(2, c.c(), this.themeSlot2);
                            notifyChange(26);
                            return;
                        }
                    }
                    return;
                // Slot 3 reports under id 67, next to slot 0's 66 in the bulk lists.
                case 3:
                    if (!this.themeSlot3) {
                        this.themeSlot3 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot3) {
                                PdfPageHelper.applyTheme(3, this, 3);
                            }
                            notifyChange(67);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(3, c.c(), this.themeSlot3);
                            notifyChange(67);
                            return;
                        }
                    }
                    return;
                case 4:
                    if (!this.themeSlot4) {
                        this.themeSlot4 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot4) {
                                PdfPageHelper.applyTheme(4, this, 4);
                            }
                            notifyChange(17);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(4, c.c(), this.themeSlot4);
                            notifyChange(17);
                            return;
                        }
                    }
                    return;
                // Slot 5 reports under id 14, lower than slot 1's 15.
                case 5:
                    if (!this.themeSlot5) {
                        this.themeSlot5 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot5) {
                                PdfPageHelper.applyTheme(5, this, 5);
                            }
                            notifyChange(14);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(5, c.c(), this.themeSlot5);
                            notifyChange(14);
                            return;
                        }
                    }
                    return;
                case 6:
                    if (!this.themeSlot6) {
                        this.themeSlot6 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot6) {
                                PdfPageHelper.applyTheme(6, this, 6);
                            }
                            notifyChange(28);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(6, c.c(), this.themeSlot6);
                            notifyChange(28);
                            return;
                        }
                    }
                    return;
                case 7:
                    if (!this.themeSlot7) {
                        this.themeSlot7 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot7) {
                                PdfPageHelper.applyTheme(7, this, 7);
                            }
                            notifyChange(27);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(7, c.c(), this.themeSlot7);
                            notifyChange(27);
                            return;
                        }
                    }
                    return;
                // Slot 8 uses id 3, one of the two smallest slot ids.
                case 8:
                    if (!this.themeSlot8) {
                        this.themeSlot8 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot8) {
                                PdfPageHelper.applyTheme(8, this, 8);
                            }
                            notifyChange(3);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(8, c.c(), this.themeSlot8);
                            notifyChange(3);
                            return;
                        }
                    }
                    return;
                case 9:
                    if (!this.themeSlot9) {
                        this.themeSlot9 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot9) {
                                PdfPageHelper.applyTheme(9, this, 9);
                            }
                            notifyChange(19);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(9, c.c(), this.themeSlot9);
                            notifyChange(19);
                            return;
                        }
                    }
                    return;
                case 10:
                    if (!this.themeSlot10) {
                        this.themeSlot10 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot10) {
                                PdfPageHelper.applyTheme(10, this, 10);
                            }
                            notifyChange(29);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(10, c.c(), this.themeSlot10);
                            notifyChange(29);
                            return;
                        }
                    }
                    return;
                // Slot 11 uses id 4. Together with slot 8's id 3, these are the only slot ids
                // below 14.
                case 11:
                    if (!this.themeSlot11) {
                        this.themeSlot11 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot11) {
                                PdfPageHelper.applyTheme(11, this, 11);
                            }
                            notifyChange(4);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(11, c.c(), this.themeSlot11);
                            notifyChange(4);
                            return;
                        }
                    }
                    return;
                // Slots 12 and 13 use ids 69 and 68, the top of the slot id range.
                case 12:
                    if (!this.themeSlot12) {
                        this.themeSlot12 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot12) {
                                PdfPageHelper.applyTheme(12, this, 12);
                            }
                            notifyChange(69);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(12, c.c(), this.themeSlot12);
                            notifyChange(69);
                            return;
                        }
                    }
                    return;
                case 13:
                    if (!this.themeSlot13) {
                        this.themeSlot13 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot13) {
                                PdfPageHelper.applyTheme(13, this, 13);
                            }
                            notifyChange(68);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(13, c.c(), this.themeSlot13);
                            notifyChange(68);
                            return;
                        }
                    }
                    return;
                // Slot 14 uses id 16, the last of the irregular ids.
                case 14:
                    if (!this.themeSlot14) {
                        this.themeSlot14 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot14) {
                                PdfPageHelper.applyTheme(14, this, 14);
                            }
                            notifyChange(16);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(14, c.c(), this.themeSlot14);
                            notifyChange(16);
                            return;
                        }
                    }
                    return;
                // From slot 15 onward each id is the index plus 15, so slot 15 notifies 30 and
                // each later case adds one.
                case 15:
                    if (!this.themeSlot15) {
                        this.themeSlot15 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot15) {
                                PdfPageHelper.applyTheme(15, this, 15);
                            }
                            notifyChange(30);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(15, c.c(), this.themeSlot15);
                            notifyChange(30);
                            return;
                        }
                    }
                    return;
                case 16:
                    if (!this.themeSlot16) {
                        this.themeSlot16 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot16) {
                                PdfPageHelper.applyTheme(16, this, 16);
                            }
                            notifyChange(31);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(16, c.c(), this.themeSlot16);
                            notifyChange(31);
                            return;
                        }
                    }
                    return;
                case 17:
                    if (!this.themeSlot17) {
                        this.themeSlot17 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot17) {
                                PdfPageHelper.applyTheme(17, this, 17);
                            }
                            notifyChange(32);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(17, c.c(), this.themeSlot17);
                            notifyChange(32);
                            return;
                        }
                    }
                    return;
                case 18:
                    if (!this.themeSlot18) {
                        this.themeSlot18 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot18) {
                                PdfPageHelper.applyTheme(18, this, 18);
                            }
                            notifyChange(33);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(18, c.c(), this.themeSlot18);
                            notifyChange(33);
                            return;
                        }
                    }
                    return;
                case 19:
                    if (!this.themeSlot19) {
                        this.themeSlot19 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot19) {
                                PdfPageHelper.applyTheme(19, this, 19);
                            }
                            notifyChange(34);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(19, c.c(), this.themeSlot19);
                            notifyChange(34);
                            return;
                        }
                    }
                    return;
                case 20:
                    if (!this.themeSlot20) {
                        this.themeSlot20 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot20) {
                                PdfPageHelper.applyTheme(20, this, 20);
                            }
                            notifyChange(35);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(20, c.c(), this.themeSlot20);
                            notifyChange(35);
                            return;
                        }
                    }
                    return;
                case 21:
                    if (!this.themeSlot21) {
                        this.themeSlot21 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot21) {
                                PdfPageHelper.applyTheme(21, this, 21);
                            }
                            notifyChange(36);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(21, c.c(), this.themeSlot21);
                            notifyChange(36);
                            return;
                        }
                    }
                    return;
                case 22:
                    if (!this.themeSlot22) {
                        this.themeSlot22 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot22) {
                                PdfPageHelper.applyTheme(22, this, 22);
                            }
                            notifyChange(37);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(22, c.c(), this.themeSlot22);
                            notifyChange(37);
                            return;
                        }
                    }
                    return;
                case 23:
                    if (!this.themeSlot23) {
                        this.themeSlot23 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot23) {
                                PdfPageHelper.applyTheme(23, this, 23);
                            }
                            notifyChange(38);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(23, c.c(), this.themeSlot23);
                            notifyChange(38);
                            return;
                        }
                    }
                    return;
                case 24:
                    if (!this.themeSlot24) {
                        this.themeSlot24 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot24) {
                                PdfPageHelper.applyTheme(24, this, 24);
                            }
                            notifyChange(39);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(24, c.c(), this.themeSlot24);
                            notifyChange(39);
                            return;
                        }
                    }
                    return;
                case 25:
                    if (!this.themeSlot25) {
                        this.themeSlot25 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot25) {
                                PdfPageHelper.applyTheme(25, this, 25);
                            }
                            notifyChange(40);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(25, c.c(), this.themeSlot25);
                            notifyChange(40);
                            return;
                        }
                    }
                    return;
                case 26:
                    if (!this.themeSlot26) {
                        this.themeSlot26 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot26) {
                                PdfPageHelper.applyTheme(26, this, 26);
                            }
                            notifyChange(41);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(26, c.c(), this.themeSlot26);
                            notifyChange(41);
                            return;
                        }
                    }
                    return;
                case 27:
                    if (!this.themeSlot27) {
                        this.themeSlot27 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot27) {
                                PdfPageHelper.applyTheme(27, this, 27);
                            }
                            notifyChange(42);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(27, c.c(), this.themeSlot27);
                            notifyChange(42);
                            return;
                        }
                    }
                    return;
                case 28:
                    if (!this.themeSlot28) {
                        this.themeSlot28 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot28) {
                                PdfPageHelper.applyTheme(28, this, 28);
                            }
                            notifyChange(43);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(28, c.c(), this.themeSlot28);
                            notifyChange(43);
                            return;
                        }
                    }
                    return;
                case 29:
                    if (!this.themeSlot29) {
                        this.themeSlot29 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot29) {
                                PdfPageHelper.applyTheme(29, this, 29);
                            }
                            notifyChange(44);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(29, c.c(), this.themeSlot29);
                            notifyChange(44);
                            return;
                        }
                    }
                    return;
                case 30:
                    if (!this.themeSlot30) {
                        this.themeSlot30 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot30) {
                                PdfPageHelper.applyTheme(30, this, 30);
                            }
                            notifyChange(45);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(30, c.c(), this.themeSlot30);
                            notifyChange(45);
                            return;
                        }
                    }
                    return;
                case 31:
                    if (!this.themeSlot31) {
                        this.themeSlot31 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot31) {
                                PdfPageHelper.applyTheme(31, this, 31);
                            }
                            notifyChange(46);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(31, c.c(), this.themeSlot31);
                            notifyChange(46);
                            return;
                        }
                    }
                    return;
                case 32:
                    if (!this.themeSlot32) {
                        this.themeSlot32 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot32) {
                                PdfPageHelper.applyTheme(32, this, 32);
                            }
                            notifyChange(47);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(32, c.c(), this.themeSlot32);
                            notifyChange(47);
                            return;
                        }
                    }
                    return;
                case 33:
                    if (!this.themeSlot33) {
                        this.themeSlot33 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot33) {
                                PdfPageHelper.applyTheme(33, this, 33);
                            }
                            notifyChange(48);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(33, c.c(), this.themeSlot33);
                            notifyChange(48);
                            return;
                        }
                    }
                    return;
                case 34:
                    if (!this.themeSlot34) {
                        this.themeSlot34 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot34) {
                                PdfPageHelper.applyTheme(34, this, 34);
                            }
                            notifyChange(49);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(34, c.c(), this.themeSlot34);
                            notifyChange(49);
                            return;
                        }
                    }
                    return;
                case 35:
                    if (!this.themeSlot35) {
                        this.themeSlot35 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot35) {
                                PdfPageHelper.applyTheme(35, this, 35);
                            }
                            notifyChange(50);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(35, c.c(), this.themeSlot35);
                            notifyChange(50);
                            return;
                        }
                    }
                    return;
                case 36:
                    if (!this.themeSlot36) {
                        this.themeSlot36 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot36) {
                                PdfPageHelper.applyTheme(36, this, 36);
                            }
                            notifyChange(51);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(36, c.c(), this.themeSlot36);
                            notifyChange(51);
                            return;
                        }
                    }
                    return;
                case 37:
                    if (!this.themeSlot37) {
                        this.themeSlot37 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot37) {
                                PdfPageHelper.applyTheme(37, this, 37);
                            }
                            notifyChange(52);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(37, c.c(), this.themeSlot37);
                            notifyChange(52);
                            return;
                        }
                    }
                    return;
                case 38:
                    if (!this.themeSlot38) {
                        this.themeSlot38 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot38) {
                                PdfPageHelper.applyTheme(38, this, 38);
                            }
                            notifyChange(53);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(38, c.c(), this.themeSlot38);
                            notifyChange(53);
                            return;
                        }
                    }
                    return;
                case 39:
                    if (!this.themeSlot39) {
                        this.themeSlot39 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot39) {
                                PdfPageHelper.applyTheme(39, this, 39);
                            }
                            notifyChange(54);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(39, c.c(), this.themeSlot39);
                            notifyChange(54);
                            return;
                        }
                    }
                    return;
                // Slot 40's id 55 is the one that loadThemeState's random branch sends on its own.
                case 40:
                    if (!this.themeSlot40) {
                        this.themeSlot40 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot40) {
                                PdfPageHelper.applyTheme(40, this, 40);
                            }
                            notifyChange(55);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(40, c.c(), this.themeSlot40);
                            notifyChange(55);
                            return;
                        }
                    }
                    return;
                case 41:
                    if (!this.themeSlot41) {
                        this.themeSlot41 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot41) {
                                PdfPageHelper.applyTheme(41, this, 41);
                            }
                            notifyChange(56);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(41, c.c(), this.themeSlot41);
                            notifyChange(56);
                            return;
                        }
                    }
                    return;
                case 42:
                    if (!this.themeSlot42) {
                        this.themeSlot42 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot42) {
                                PdfPageHelper.applyTheme(42, this, 42);
                            }
                            notifyChange(57);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(42, c.c(), this.themeSlot42);
                            notifyChange(57);
                            return;
                        }
                    }
                    return;
                case 43:
                    if (!this.themeSlot43) {
                        this.themeSlot43 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot43) {
                                PdfPageHelper.applyTheme(43, this, 43);
                            }
                            notifyChange(58);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(43, c.c(), this.themeSlot43);
                            notifyChange(58);
                            return;
                        }
                    }
                    return;
                case 44:
                    if (!this.themeSlot44) {
                        this.themeSlot44 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot44) {
                                PdfPageHelper.applyTheme(44, this, 44);
                            }
                            notifyChange(59);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(44, c.c(), this.themeSlot44);
                            notifyChange(59);
                            return;
                        }
                    }
                    return;
                case 45:
                    if (!this.themeSlot45) {
                        this.themeSlot45 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot45) {
                                PdfPageHelper.applyTheme(45, this, 45);
                            }
                            notifyChange(60);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(45, c.c(), this.themeSlot45);
                            notifyChange(60);
                            return;
                        }
                    }
                    return;
                case 46:
                    if (!this.themeSlot46) {
                        this.themeSlot46 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot46) {
                                PdfPageHelper.applyTheme(46, this, 46);
                            }
                            notifyChange(61);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(46, c.c(), this.themeSlot46);
                            notifyChange(61);
                            return;
                        }
                    }
                    return;
                case 47:
                    if (!this.themeSlot47) {
                        this.themeSlot47 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot47) {
                                PdfPageHelper.applyTheme(47, this, 47);
                            }
                            notifyChange(62);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(47, c.c(), this.themeSlot47);
                            notifyChange(62);
                            return;
                        }
                    }
                    return;
                case 48:
                    if (!this.themeSlot48) {
                        this.themeSlot48 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot48) {
                                PdfPageHelper.applyTheme(48, this, 48);
                            }
                            notifyChange(63);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(48, c.c(), this.themeSlot48);
                            notifyChange(63);
                            return;
                        }
                    }
                    return;
                case 49:
                    if (!this.themeSlot49) {
                        this.themeSlot49 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot49) {
                                PdfPageHelper.applyTheme(49, this, 49);
                            }
                            notifyChange(64);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(49, c.c(), this.themeSlot49);
                            notifyChange(64);
                            return;
                        }
                    }
                    return;
                // Slot 50 is the highest numbered case, and its id 65 is the last one in both bulk
                // notify lists.
                case 50:
                    if (!this.themeSlot50) {
                        this.themeSlot50 = true;
                        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                            if (this.themeSlot50) {
                                PdfPageHelper.applyTheme(50, this, 50);
                            }
                            notifyChange(65);
                            return;
                        } else {
                            AppUtils.setRandomBackgroundTheme(50, c.c(), this.themeSlot50);
                            notifyChange(65);
                            return;
                        }
                    }
                    return;
                // A stored index that is not 1001 and lies outside 0 to 50, such as -1 or 51,
                // changes no slot flag. It switches the mode to default through setDefaultMode
                // instead, which clears the other three mode flags.
                default:
                    setDefaultMode(true);
                    return;
            }
        } else if (!this.themeSlotPremium) {
            this.themeSlotPremium = true;
            if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
                if (this.themeSlotPremium) {
                    PdfPageHelper.applyTheme(1001, this, 1001);
                }
                notifyChange(20);
                return;
            }
            // With the setting on, the premium flag is saved as an enabled random background
            // instead of being applied, and id 20 is still raised.
            AppUtils.setRandomBackgroundTheme(1001, c.c(), this.themeSlotPremium);
            notifyChange(20);
        }
    }

    /**
     * Turning modeOne on clears the other three mode flags and notifies their ids 21, 71 and 2, so
     * views bound to them update. Its own id 1 is raised on any real change. Turning it off clears
     * only this flag and leaves all four false. Passing the value it already has does nothing.
     */
    public final void setModeOne(boolean enabled) {
        if (this.modeOne != enabled) {
            this.modeOne = enabled;
            if (enabled) {
                this.defaultMode = false;
                this.modeThree = false;
                this.modeFour = false;
                // The other flags were cleared without their setters, so their ids must be raised
                // here, or their bindings would keep showing them as on.
                notifyChange(21);
                notifyChange(71);
                notifyChange(2);
            }
            // The own id is raised last, whether the flag went on or off.
            notifyChange(1);
        }
    }

    /**
     * Same pattern as setModeOne, with this flag's own id 2 raised last and ids 1, 71 and 21
     * raised for the flags it clears when turned on.
     */
    public final void setModeFour(boolean enabled) {
        if (this.modeFour != enabled) {
            this.modeFour = enabled;
            if (enabled) {
                this.modeOne = false;
                this.modeThree = false;
                this.defaultMode = false;
                notifyChange(1);
                notifyChange(71);
                notifyChange(21);
            }
            notifyChange(2);
        }
    }

    /**
     * Same pattern as the other mode setters, with own id 21. The bulk slot updates also call it
     * when they receive an index they have no slot for, so an unknown background index changes the
     * display mode.
     */
    public final void setDefaultMode(boolean enabled) {
        if (this.defaultMode != enabled) {
            this.defaultMode = enabled;
            if (enabled) {
                this.modeOne = false;
                this.modeThree = false;
                this.modeFour = false;
                notifyChange(1);
                notifyChange(71);
                notifyChange(2);
            }
            notifyChange(21);
        }
    }

    /**
     * Marks one background index as selected and republishes every slot flag, without saving
     * anything to settings. With random backgrounds off, all 52 flags are cleared first, so at
     * most one is true afterwards. With them on, existing flags are kept and the index is added.
     * Example: random on with slots 3 and 5 set, resetThemeSlots(12) leaves 3, 5 and 12 true,
     * while random off leaves only 12.
     */
    public final void resetThemeSlots(int theme) {
        DailyPositiveFocusApplication application = DailyPositiveFocusApplication.instance;
        // Flags are cleared only when random mode is off, because in random mode several indexes
        // may be chosen at once.
        if (!AppUtils.isRandomBackgroundEnabled(c.c())) {
            this.themeSlotPremium = false;
            this.themeSlot0 = false;
            this.themeSlot1 = false;
            this.themeSlot2 = false;
            this.themeSlot3 = false;
            this.themeSlot4 = false;
            this.themeSlot5 = false;
            this.themeSlot6 = false;
            this.themeSlot7 = false;
            this.themeSlot8 = false;
            this.themeSlot9 = false;
            this.themeSlot10 = false;
            this.themeSlot11 = false;
            this.themeSlot12 = false;
            this.themeSlot13 = false;
            this.themeSlot14 = false;
            this.themeSlot15 = false;
            this.themeSlot16 = false;
            this.themeSlot17 = false;
            this.themeSlot18 = false;
            this.themeSlot19 = false;
            this.themeSlot20 = false;
            this.themeSlot21 = false;
            this.themeSlot22 = false;
            this.themeSlot23 = false;
            this.themeSlot24 = false;
            this.themeSlot25 = false;
            this.themeSlot26 = false;
            this.themeSlot27 = false;
            this.themeSlot28 = false;
            this.themeSlot29 = false;
            this.themeSlot30 = false;
            this.themeSlot31 = false;
            this.themeSlot32 = false;
            this.themeSlot33 = false;
            this.themeSlot34 = false;
            this.themeSlot35 = false;
            this.themeSlot36 = false;
            this.themeSlot37 = false;
            this.themeSlot38 = false;
            this.themeSlot39 = false;
            this.themeSlot40 = false;
            this.themeSlot41 = false;
            this.themeSlot42 = false;
            this.themeSlot43 = false;
            this.themeSlot44 = false;
            this.themeSlot45 = false;
            this.themeSlot46 = false;
            this.themeSlot47 = false;
            this.themeSlot48 = false;
            this.themeSlot49 = false;
            this.themeSlot50 = false;
        }
        // 1001 falls outside the switch's 0 to 50 cases, so it is tested first.
        if (theme == 1001) {
            this.themeSlotPremium = true;
        } else {
            switch (theme) {
                case 0:
                    this.themeSlot0 = true;
                    break;
                case 1:
                    this.themeSlot1 = true;
                    break;
                case 2:
                    this.themeSlot2 = true;
                    break;
                case 3:
                    this.themeSlot3 = true;
                    break;
                case 4:
                    this.themeSlot4 = true;
                    break;
                case 5:
                    this.themeSlot5 = true;
                    break;
                case 6:
                    this.themeSlot6 = true;
                    break;
                case 7:
                    this.themeSlot7 = true;
                    break;
                case 8:
                    this.themeSlot8 = true;
                    break;
                case 9:
                    this.themeSlot9 = true;
                    break;
                case 10:
                    this.themeSlot10 = true;
                    break;
                case 11:
                    this.themeSlot11 = true;
                    break;
                case 12:
                    this.themeSlot12 = true;
                    break;
                case 13:
                    this.themeSlot13 = true;
                    break;
                case 14:
                    this.themeSlot14 = true;
                    break;
                case 15:
                    this.themeSlot15 = true;
                    break;
                case 16:
                    this.themeSlot16 = true;
                    break;
                case 17:
                    this.themeSlot17 = true;
                    break;
                case 18:
                    this.themeSlot18 = true;
                    break;
                case 19:
                    this.themeSlot19 = true;
                    break;
                case 20:
                    this.themeSlot20 = true;
                    break;
                case 21:
                    this.themeSlot21 = true;
                    break;
                case 22:
                    this.themeSlot22 = true;
                    break;
                case 23:
                    this.themeSlot23 = true;
                    break;
                case 24:
                    this.themeSlot24 = true;
                    break;
                case 25:
                    this.themeSlot25 = true;
                    break;
                case 26:
                    this.themeSlot26 = true;
                    break;
                case 27:
                    this.themeSlot27 = true;
                    break;
                case 28:
                    this.themeSlot28 = true;
                    break;
                case 29:
                    this.themeSlot29 = true;
                    break;
                case 30:
                    this.themeSlot30 = true;
                    break;
                case 31:
                    this.themeSlot31 = true;
                    break;
                case 32:
                    this.themeSlot32 = true;
                    break;
                case 33:
                    this.themeSlot33 = true;
                    break;
                case 34:
                    this.themeSlot34 = true;
                    break;
                case 35:
                    this.themeSlot35 = true;
                    break;
                case 36:
                    this.themeSlot36 = true;
                    break;
                case 37:
                    this.themeSlot37 = true;
                    break;
                case 38:
                    this.themeSlot38 = true;
                    break;
                case 39:
                    this.themeSlot39 = true;
                    break;
                case 40:
                    this.themeSlot40 = true;
                    break;
                case 41:
                    this.themeSlot41 = true;
                    break;
                case 42:
                    this.themeSlot42 = true;
                    break;
                case 43:
                    this.themeSlot43 = true;
                    break;
                case 44:
                    this.themeSlot44 = true;
                    break;
                case 45:
                    this.themeSlot45 = true;
                    break;
                case 46:
                    this.themeSlot46 = true;
                    break;
                case 47:
                    this.themeSlot47 = true;
                    break;
                case 48:
                    this.themeSlot48 = true;
                    break;
                case 49:
                    this.themeSlot49 = true;
                    break;
                case 50:
                    this.themeSlot50 = true;
                    break;
                // An index outside 0 to 50 that is not 1001 sets no slot. With random off, every
                // slot is then false and the mode switches to default, yet the slot ids below are
                // still all notified.
                default:
                    setDefaultMode(true);
                    break;
            }
        }
        // Unlike in loadThemeState, these groups list ids 54 to 65 in order, so slot 40's id 55
        // needs no separate call. Together the ids again name premium's 20 and each slot id
        // exactly once.
        PdfPageHelper.notifyChanges(this, 20, 66, 15, 26);
        PdfPageHelper.notifyChanges(this, 67, 17, 14, 28);
        PdfPageHelper.notifyChanges(this, 27, 3, 19, 29);
        PdfPageHelper.notifyChanges(this, 4, 69, 68, 16);
        PdfPageHelper.notifyChanges(this, 30, 31, 32, 33);
        PdfPageHelper.notifyChanges(this, 34, 35, 36, 37);
        PdfPageHelper.notifyChanges(this, 38, 39, 40, 41);
        PdfPageHelper.notifyChanges(this, 42, 43, 44, 45);
        PdfPageHelper.notifyChanges(this, 46, 47, 48, 49);
        PdfPageHelper.notifyChanges(this, 50, 51, 52, 53);
        PdfPageHelper.notifyChanges(this, 54, 55, 56, 57);
        PdfPageHelper.notifyChanges(this, 58, 59, 60, 61);
        PdfPageHelper.notifyChanges(this, 62, 63, 64, 65);
        // The refresh runs last, so the fragment reads flags that are already updated. It is
        // skipped when no fragment has been set.
        DailyPositiveThemesFragment dailyPositiveThemesFragment = this.fragment;
        if (dailyPositiveThemesFragment != null) {
            dailyPositiveThemesFragment.refreshThemes();
        }
    }

    /**
     * Same pattern as the other mode setters, with own id 71 raised last and ids 21, 1 and 2
     * raised for the flags it clears when turned on. The constructor calls it for stored theme
     * mode 2.
     */
    public final void setModeThree(boolean enabled) {
        if (this.modeThree != enabled) {
            this.modeThree = enabled;
            if (enabled) {
                this.defaultMode = false;
                this.modeOne = false;
                this.modeFour = false;
                notifyChange(21);
                notifyChange(1);
                notifyChange(2);
            }
            notifyChange(71);
        }
    }
}
