/*
 * Builds a settings-style screen of two switches and eight buttons, and holds two check routines
 * that the screen's listeners can call. onCreateView inflates the layout, resolves each required
 * view in a fixed order, wraps them in a ChallengeInfoBinding and wires each switch to a
 * GalleryCheckedChangeListener and each button to a GalleryClickListener tagged with its index.
 * checkDuplicates and scheduleReminders read option labels through AppUtils and report problems
 * through CrashReporter or a toast instead of throwing. scheduleReminders also writes a
 * ChallengeItem through the AppDatabase kept in the static field d_2.a, creating it first when
 * that field is null.
 */
package com.syvonix.dailypositivefocus.ui.gallery;

import app.themes.binding.ChallengeInfoBinding;

import app.crashreport.ChallengeChecker;

import collections.ArrayListConverter;
import app.collections.DefaultWeekdays;

import app.database.AppDatabase;
import app.database.ChallengeItem;

import gallery.GalleryCheckedChangeListener;
import gallery.GalleryClickListener;
import gallery.GalleryViewModel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.c;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import logging.CrashReporter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import reminder.ReminderHelper;

import app.settings.AppUtils;

import app.buffer.FileUtils;

import providers.ViewModelProviderHelper;

public final class GalleryFragment extends Fragment {
    /**
     * Set only after every required view resolves in onCreateView and cleared in onDestroyView, so
     * it is null before the view exists and after teardown; listeners that reach it must run while
     * the view is alive.
     */
    public ChallengeInfoBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GalleryViewModel galleryViewModel = (GalleryViewModel) new ViewModelProviderHelper(this).get(GalleryViewModel.class);
        // Inflated with attachToRoot false because the fragment manager attaches the returned
        // view; the root is cast to ConstraintLayout below, so the layout's top element must be
        // one.
        View view = inflater.inflate(2131558496, container, false);
        // Id of the view currently looked up, reported if it is missing
        int missingId = 2131362273;
        // Each lookup sits inside the previous one's null check and missingId is updated just
        // before it, so the first null result skips every inner block and the exception names that
        // view; if the first button is absent, missingId holds 2131362544 when the throw runs.
        SwitchMaterial premiumSwitch = (SwitchMaterial) d_2.e(view, 2131362273);
        if (premiumSwitch != null) {
            missingId = 2131362544;
            MaterialButton firstButton = (MaterialButton) d_2.e(view, 2131362544);
            if (firstButton != null) {
                missingId = 2131362545;
                MaterialButton secondButton = (MaterialButton) d_2.e(view, 2131362545);
                if (secondButton != null) {
                    missingId = 2131362546;
                    MaterialButton thirdButton = (MaterialButton) d_2.e(view, 2131362546);
                    if (thirdButton != null) {
                        missingId = 2131362547;
                        MaterialButton fourthButton = (MaterialButton) d_2.e(view, 2131362547);
                        if (fourthButton != null) {
                            missingId = 2131362548;
                            MaterialButton fifthButton = (MaterialButton) d_2.e(view, 2131362548);
                            if (fifthButton != null) {
                                missingId = 2131362549;
                                MaterialButton sixthButton = (MaterialButton) d_2.e(view, 2131362549);
                                if (sixthButton != null) {
                                    missingId = 2131362550;
                                    MaterialButton seventhButton = (MaterialButton) d_2.e(view, 2131362550);
                                    if (seventhButton != null) {
                                        missingId = 2131362551;
                                        MaterialButton eighthButton = (MaterialButton) d_2.e(view, 2131362551);
                                        if (eighthButton != null) {
                                            missingId = 2131362598;
                                            SwitchMaterial developmentContentSwitch = (SwitchMaterial) d_2.e(view, 2131362598);
                                            if (developmentContentSwitch != null) {
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                // Built only when all ten looked-up views resolved;
                                                // the argument order must match
                                                // ChallengeInfoBinding's constructor.
                                                this.binding = new ChallengeInfoBinding(root, premiumSwitch, firstButton, secondButton, thirdButton, fourthButton, fifthButton, sixthButton, seventhButton, eighthButton, developmentContentSwitch);
                                                ((SwitchMaterial) this.binding.premiumSwitch).setChecked(AppUtils.isPremium(this.requireContext()));
                                                ((SwitchMaterial) this.binding.premiumSwitch).setOnCheckedChangeListener(new GalleryCheckedChangeListener(this, 0));
                                                // The switches are set checked before their
                                                // listeners are attached, so restoring stored state
                                                // does not fire GalleryCheckedChangeListener; the
                                                // development flag reads as false when never stored.
                                                boolean showDevelopmentContent = AppUtils.getPreferences(this.requireContext()).getBoolean("PREFERENCES_SHOW_DEVELOPMENT_CONTENT", false);
                                                ((SwitchMaterial) this.binding.developmentContentSwitch).setChecked(showDevelopmentContent);
                                                ((SwitchMaterial) this.binding.developmentContentSwitch).setOnCheckedChangeListener(new GalleryCheckedChangeListener(this, 1));
                                                ((MaterialButton) this.binding.firstOptionButton).setOnClickListener(new GalleryClickListener(this, 0));
                                                ((MaterialButton) this.binding.secondOptionButton).setOnClickListener(new GalleryClickListener(this, 1));
                                                ((MaterialButton) this.binding.thirdOptionButton).setOnClickListener(new GalleryClickListener(this, 2));
                                                ((MaterialButton) this.binding.fourthOptionButton).setOnClickListener(new GalleryClickListener(this, 3));
                                                ((MaterialButton) this.binding.fifthOptionButton).setOnClickListener(new GalleryClickListener(this, 4));
                                                ((MaterialButton) this.binding.sixthOptionButton).setOnClickListener(new GalleryClickListener(this, 5));
                                                ((MaterialButton) this.binding.seventhOptionButton).setOnClickListener(new GalleryClickListener(this, 6));
                                                ((MaterialButton) this.binding.eighthOptionButton).setOnClickListener(new GalleryClickListener(this, 7));
                                                // Returning here ends the method, so the code below
                                                // runs only after some lookup returned null.
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the recorded id into its full resource name for the exception
        // message.
        String s = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + s);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // lives on; any later access through binding before the next onCreateView meets null.
        this.binding = null;
    }

    /**
     * Shows a long toast for each repeated option label of the given type and reports it to
     * CrashReporter; nothing is returned. Every label is appended to seen even when already
     * present, so for labels [a, b, a, a] the second and third a each raise a toast. An empty
     * label list only produces the opening log call.
     */
    public final void checkDuplicates(int type) {
        CrashReporter.log();
        List labels = ArrayListConverter.toList(AppUtils.getOptionLabels(this.requireContext(), type));
        ArrayList<String> seen = new ArrayList<>();
        for (String label : (List<String>) labels) {
            if (seen.contains(label)) {
                CrashReporter.report();
                Toast.makeText(this.requireActivity().getApplicationContext(), "Same string: " + label, 1).show();
            }
            seen.add(label);
            CrashReporter.log();
        }
    }

    /**
     * Saves a challenge of the given type timed at the current hour and minute, then dry-runs its
     * reminder generation pass by pass to check it. A failed check calls CrashReporter.report and
     * returns early, leaving the saved item in place; only a fully passing run reaches the closing
     * log call.
     */
    public final void scheduleReminders(int type, int count) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        // Random id from 0 up to Integer.MAX_VALUE - 1, used both as the challenge's request id
        // and for each ReminderHelper.refresh call in the loop.
        int requestId = new Random().nextInt(Integer.MAX_VALUE);
        // Lazily create the shared database helper
        if (d_2.a == null) {
            DailyPositiveFocusApplication app = DailyPositiveFocusApplication.instance;
            Context context = c.c();
            // Every creation site in these files uses this file name and version 32; once the
            // field is set, the same instance is reused.
            d_2.a = new AppDatabase(context, "DailyPositiveDBName8.db", null, 32);
        }
        AppDatabase database = d_2.a;
        ChallengeItem existing = database.getItemByType(type);
        calendar.getTimeInMillis();
        // An existing item of this type keeps its stored time as the start time; otherwise the
        // challenge starts now.
        long startTime = existing == null ? System.currentTimeMillis() : existing.time;
        DefaultWeekdays weekdays = DefaultWeekdays.INSTANCE;
        List values = FileUtils.singletonListOf(100);
        long createdAt = calendar.getTimeInMillis();
        // The values list holds the single entry 100, weekdays come from DefaultWeekdays.INSTANCE,
        // and the creation time is taken from the calendar read at the start.
        ChallengeItem challenge = new ChallengeItem(type, 10004, requestId, weekdays, values, hour, minute, "", count, startTime, 1, 0, 0, createdAt);
        if (d_2.a == null) {
            DailyPositiveFocusApplication app = DailyPositiveFocusApplication.instance;
            Context context = c.c();
            d_2.a = new AppDatabase(context, "DailyPositiveDBName8.db", null, 32);
        }
        AppDatabase database1 = d_2.a;
        database1.saveItem(challenge);
        // Types 3001 and 3006 get an extra e_2.j call with the count and 2, and only these types
        // are held to exactly two reminders per pass in the loop.
        if (type == 3001 || type == 3006) {
            e_2.j(this.requireContext(), type, count, 2);
        }
        ArrayList<String> collected = new ArrayList<>();
        // Each pass refreshes reminders for requestId and builds that pass's reminder strings from
        // the challenge and the type's option labels; the loop ends when
        // ChallengeChecker.isComplete returns true or a check returns early.
        while (!ChallengeChecker.isComplete(challenge)) {
            ReminderHelper.refresh(this.requireContext(), requestId);
            List reminders = FileUtils.buildReminderList(this.requireContext(), challenge, ArrayListConverter.toList(AppUtils.getOptionLabels(this.requireContext(), type)), -1);
            reminders.toString();
            CrashReporter.log();
            if ((type == 3001 || type == 3006) && reminders.size() != 2) {
                reminders.toString();
                CrashReporter.report();
                return;
            }
            // A string already seen in an earlier pass aborts the run; repeats inside the same
            // pass are not caught, since the pass is compared only before being added.
            for (String reminder : (List<String>) reminders) {
                if (collected.contains(reminder)) {
                    CrashReporter.report();
                    return;
                }
            }
            collected.addAll(reminders);
            // Moves the local calendar one day ahead for each pass.
            calendar.add(5, 1);
            calendar.getTimeInMillis();
        }
        // Expects two collected strings per unit of count: count 5 must leave exactly 10,
        // otherwise the run is reported and ends without the closing log.
        if (collected.size() != count * 2) {
            CrashReporter.report();
            return;
        }
        collected.toString();
        CrashReporter.log();
    }
}
