/*
 * Drives a home dashboard that summarises tasks, reminders, scheduled alarms and journey entries,
 * and routes taps to HomeClickListener instances tagged 0 to 9. onCreateView inflates the layout,
 * resolves each required view in order, stores them in a HomeBinding and fills the tasks and
 * reminders texts once. onResume refreshes the scheduled-reminders and journey summary texts every
 * time the fragment resumes and may ask for read-storage permission. The static countActiveAlarms
 * counts active alarms in a category, and every database access here goes through the AppDatabase
 * in d_2.a, creating it when that field is still null.
 */
package com.syvonix.dailypositivefocus.ui.home;

import alarms.ActiveAlarm;

import binding.HomeBinding;


import app.database.AppDatabase;

import home.HomeClickListener;
import home.HomeViewModel;

import app.journey.ui.JourneyItem;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStoreOwner;

import com.bumptech.glide.c;
import com.bumptech.glide.d_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import app.settings.AppUtils;

import providers.ViewModelProviderHelper;

public final class HomeFragment extends Fragment {
    public HomeViewModel homeViewModel;
    /**
     * Non-null only between onCreateView and onDestroyView; onResume and the click listeners
     * dereference it without a check, so they rely on the view being alive.
     */
    public HomeBinding binding;

    /**
     * Counts alarms from getActiveAlarms whose type falls in the requested group and also appears
     * in the list returned by c.m(). Category 10001 takes alarms for which c.r is true, 10004
     * takes types 3001 to 3022, and any other value, such as 10000, takes types 1 to 9, 12 and 13.
     * Each matching alarm adds one entry, so two alarms of type 5 count as 2 rather than as one
     * type; an empty alarm list gives 0.
     */
    public static int countActiveAlarms(int category) {
        // Lazily create the shared database helper
        if (d_2.a == null) {
            DailyPositiveFocusApplication app = DailyPositiveFocusApplication.instance;
            Context context = c.c();
            d_2.a = new AppDatabase(context, "DailyPositiveDBName8.db", null, 32);
        }
        AppDatabase database = d_2.a;
        ArrayList alarms = database.getActiveAlarms();
        ArrayList<Integer> counted = new ArrayList<>();
        if (category == 10001) {
            for (ActiveAlarm alarm : (ArrayList<ActiveAlarm>) alarms) {
                // Both c.r on the type and membership in c.m() are required for this category;
                // c.m() is fetched again for each alarm.
                if (c.r(alarm.alarmType)) {
                    ArrayList allowed = c.m();
                    int type = alarm.alarmType;
                    if (allowed.contains(type)) {
                        counted.add(type);
                    }
                }
            }
            // Returns here so the 10001 group never reaches the two switch-based branches below.
            return counted.size();
        }
        // Any category other than 10001 and 10004 lands in this branch; onResume passes 10000.
        if (category != 10004) {
            for (ActiveAlarm alarm : (ArrayList<ActiveAlarm>) alarms) {
                // A type outside the listed cases matches no label and is skipped, since the
                // switch has no default.
                switch (alarm.alarmType) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 12:
                    case 13: {
                        ArrayList allowed = c.m();
                        int type = alarm.alarmType;
                        if (allowed.contains(type)) {
                            counted.add(type);
                        }
                    }
                }
            }
        }
        else {
            // Only types 3001 to 3022 count for 10004, and only when they are in the c.m() list;
            // onResume shows this as its second figure.
            for (ActiveAlarm alarm : (ArrayList<ActiveAlarm>) alarms) {
                switch (alarm.alarmType) {
                    case 3001:
                    case 3002:
                    case 3003:
                    case 3004:
                    case 3005:
                    case 3006:
                    case 3007:
                    case 3008:
                    case 3009:
                    case 3010:
                    case 3011:
                    case 3012:
                    case 3013:
                    case 3014:
                    case 3015:
                    case 3016:
                    case 3017:
                    case 3018:
                    case 3019:
                    case 3020:
                    case 3021:
                    case 3022: {
                        ArrayList allowed = c.m();
                        int type = alarm.alarmType;
                        if (allowed.contains(type)) {
                            counted.add(type);
                        }
                    }
                }
            }
        }
        // Reached by both switch branches; the 10001 branch returned earlier.
        return counted.size();
    }

    @Override  // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentActivity activity = this.requireActivity();
        // The view model is requested with the hosting activity as owner rather than this
        // fragment.
        this.homeViewModel = (HomeViewModel) new ViewModelProviderHelper((ViewModelStoreOwner) activity).get(HomeViewModel.class);
        // Inflated without attaching; the root must be a ScrollView because it is cast to one
        // below.
        View view = inflater.inflate(2131558503, container, false);
        // Id of the view currently looked up, reported if it is missing
        int missingId = 2131361846;
        // Each lookup is nested under the previous one's null check and missingId is set first, so
        // the first missing view stops the chain and names itself in the exception; a null tasks
        // text, for example, leaves missingId at 2131362615.
        MaterialButton firstButton = (MaterialButton) d_2.e(view, 2131361846);
        if (firstButton != null) {
            missingId = 2131361847;
            MaterialButton secondButton = (MaterialButton) d_2.e(view, 2131361847);
            if (secondButton != null) {
                missingId = 2131361848;
                MaterialButton thirdButton = (MaterialButton) d_2.e(view, 2131361848);
                if (thirdButton != null) {
                    missingId = 2131361849;
                    MaterialButton fourthButton = (MaterialButton) d_2.e(view, 2131361849);
                    if (fourthButton != null) {
                        missingId = 2131361940;
                        TextView remindersText = (TextView) d_2.e(view, 2131361940);
                        if (remindersText != null) {
                            missingId = 2131362011;
                            MaterialCardView firstCard = (MaterialCardView) d_2.e(view, 2131362011);
                            if (firstCard != null) {
                                missingId = 2131362013;
                                MaterialCardView secondCard = (MaterialCardView) d_2.e(view, 2131362013);
                                if (secondCard != null) {
                                    missingId = 2131362014;
                                    MaterialCardView thirdCard = (MaterialCardView) d_2.e(view, 2131362014);
                                    if (thirdCard != null) {
                                        missingId = 2131362015;
                                        MaterialCardView fourthCard = (MaterialCardView) d_2.e(view, 2131362015);
                                        if (fourthCard != null) {
                                            missingId = 2131362035;
                                            MaterialCardView challengesCard = (MaterialCardView) d_2.e(view, 2131362035);
                                            if (challengesCard != null) {
                                                missingId = 2131362070;
                                                ShapeableImageView firstImage = (ShapeableImageView) d_2.e(view, 2131362070);
                                                if (firstImage != null) {
                                                    missingId = 2131362077;
                                                    ImageButton menuButton = (ImageButton) d_2.e(view, 2131362077);
                                                    if (menuButton != null) {
                                                        missingId = 2131362278;
                                                        ShapeableImageView secondImage = (ShapeableImageView) d_2.e(view, 2131362278);
                                                        if (secondImage != null) {
                                                            missingId = 2131362428;
                                                            ShapeableImageView thirdImage = (ShapeableImageView) d_2.e(view, 2131362428);
                                                            if (thirdImage != null) {
                                                                missingId = 2131362478;
                                                                TextView summaryText = (TextView) d_2.e(view, 2131362478);
                                                                if (summaryText != null) {
                                                                    missingId = 2131362480;
                                                                    TextView scheduledRemindersText = (TextView) d_2.e(view, 2131362480);
                                                                    if (scheduledRemindersText != null) {
                                                                        missingId = 2131362515;
                                                                        // This view and the MaterialTextView checked further
                                                                        // down must exist, yet neither is passed to
                                                                        // HomeBinding.
                                                                        if (((ShapeableImageView) d_2.e(view, 2131362515)) != null) {
                                                                            missingId = 2131362615;
                                                                            TextView tasksText = (TextView) d_2.e(view, 2131362615);
                                                                            if (tasksText != null) {
                                                                                missingId = 2131362641;
                                                                                ShapeableImageView fourthImage = (ShapeableImageView) d_2.e(view, 2131362641);
                                                                                if (fourthImage != null) {
                                                                                    missingId = 2131362696;
                                                                                    if (((MaterialTextView) d_2.e(view, 2131362696)) != null) {
                                                                                        // Looked up without a null check and not passed to
                                                                                        // the binding, so its absence does not raise the
                                                                                        // exception.
                                                                                        LinearLayout linearLayout = (LinearLayout) d_2.e(view, 2131362714);
                                                                                        ScrollView root = (ScrollView) view;
                                                                                        // Built only after all twenty checked views
                                                                                        // resolved; the argument order must match
                                                                                        // HomeBinding's constructor.
                                                                                        this.binding = new HomeBinding(root, firstButton, secondButton, thirdButton, fourthButton, remindersText, firstCard, secondCard, thirdCard, fourthCard, challengesCard, firstImage, menuButton, secondImage, thirdImage, summaryText, scheduledRemindersText, tasksText, fourthImage);
                                                                                        // If a drawable fails to load, images already set
                                                                                        // keep their new drawable and the rest keep what the
                                                                                        // layout gave them; setup then continues with the
                                                                                        // listeners.
                                                                                        try {
                                                                                            this.binding.fourthImage.setImageDrawable(ContextCompat.getDrawable(this.requireActivity(), 2131231114));
                                                                                            this.binding.secondImage.setImageDrawable(ContextCompat.getDrawable(this.requireActivity(), 2131231019));
                                                                                            this.binding.firstImage.setImageDrawable(ContextCompat.getDrawable(this.requireActivity(), 2131230910));
                                                                                            this.binding.thirdImage.setImageDrawable(ContextCompat.getDrawable(this.requireActivity(), 2131231067));
                                                                                        }
                                                                                        catch (Exception ignored) {
                                                                                            // Images keep their layout defaults if loading fails
                                                                                        }
                                                                                        // Tags 2 to 9 go to the four buttons and four cards;
                                                                                        // tags 0 and 1 go to the challenges card and menu
                                                                                        // button further down.
                                                                                        this.binding.firstButton.setOnClickListener(new HomeClickListener(this, 2));
                                                                                        this.binding.secondButton.setOnClickListener(new HomeClickListener(this, 3));
                                                                                        this.binding.thirdButton.setOnClickListener(new HomeClickListener(this, 4));
                                                                                        this.binding.fourthButton.setOnClickListener(new HomeClickListener(this, 5));
                                                                                        this.binding.fourthCard.setOnClickListener(new HomeClickListener(this, 6));
                                                                                        this.binding.secondCard.setOnClickListener(new HomeClickListener(this, 7));
                                                                                        this.binding.firstCard.setOnClickListener(new HomeClickListener(this, 8));
                                                                                        this.binding.thirdCard.setOnClickListener(new HomeClickListener(this, 9));
                                                                                        if (d_2.a == null) {
                                                                                            DailyPositiveFocusApplication app = DailyPositiveFocusApplication.instance;
                                                                                            Context context = c.c();
                                                                                            d_2.a = new AppDatabase(context, "DailyPositiveDBName8.db", null, 32);
                                                                                        }
                                                                                        AppDatabase database = d_2.a;
                                                                                        // Counts of the items getSomedayTasks returns for
                                                                                        // argument 1 and for argument 0.
                                                                                        int doneCount = database.getSomedayTasks(1).size();
                                                                                        if (d_2.a == null) {
                                                                                            DailyPositiveFocusApplication app = DailyPositiveFocusApplication.instance;
                                                                                            Context context = c.c();
                                                                                            d_2.a = new AppDatabase(context, "DailyPositiveDBName8.db", null, 32);
                                                                                        }
                                                                                        AppDatabase database1 = d_2.a;
                                                                                        int openCount = database1.getSomedayTasks(0).size();
                                                                                        // Both counts zero selects a plain message;
                                                                                        // otherwise the formatted string receives the
                                                                                        // argument-0 count first, then the argument-1 count,
                                                                                        // so three items under 0 and two under 1 pass 3 and
                                                                                        // 2.
                                                                                        if (doneCount == 0 && openCount == 0) {
                                                                                            String s = this.getString(2131954168);
                                                                                            this.binding.tasksText.setText(s);
                                                                                        }
                                                                                        else {
                                                                                            String s1 = this.getString(2131954171, new Object[]{openCount, doneCount});
                                                                                            this.binding.tasksText.setText(s1);
                                                                                        }
                                                                                        // Counts alarms in category 10001, those passing c.r
                                                                                        // and the c.m() list. A disabled reminders setting
                                                                                        // overrides the count; otherwise 0 and 1 have their
                                                                                        // own strings and any larger count, such as 4, is
                                                                                        // formatted into the last one.
                                                                                        int activeReminders = HomeFragment.countActiveAlarms(10001);
                                                                                        if (!AppUtils.isRemindersEnabled(this.requireContext())) {
                                                                                            String s2 = this.getString(2131953785);
                                                                                            this.binding.remindersText.setText(s2);
                                                                                        }
                                                                                        else if (activeReminders == 0) {
                                                                                            String s3 = this.getString(2131952727);
                                                                                            this.binding.remindersText.setText(s3);
                                                                                        }
                                                                                        else if (activeReminders == 1) {
                                                                                            String s4 = this.getString(2131954169);
                                                                                            this.binding.remindersText.setText(s4);
                                                                                        }
                                                                                        else {
                                                                                            String s5 = this.getString(2131954170, new Object[]{activeReminders});
                                                                                            this.binding.remindersText.setText(s5);
                                                                                        }
                                                                                        // The challenges card is shown when the preference
                                                                                        // was never written; visibility 0 shows it and 8
                                                                                        // removes it from layout, and only a shown card gets
                                                                                        // a click listener.
                                                                                        if (AppUtils.getPreferences(this.requireContext()).getBoolean("PREFERENCES_SHOW_CHALLENGES_IN_MAIN", true)) {
                                                                                            this.binding.challengesCard.setVisibility(0);
                                                                                            this.binding.challengesCard.setOnClickListener(new HomeClickListener(this, 0));
                                                                                        }
                                                                                        else {
                                                                                            this.binding.challengesCard.setVisibility(8);
                                                                                        }
                                                                                        this.binding.menuButton.setOnClickListener(new HomeClickListener(this, 1));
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
        // Reached only when a lookup returned null; the message carries the resource name of the
        // view recorded in missingId.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy while the fragment instance lives on; any use of binding
        // before the next onCreateView meets null.
        this.binding = null;
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // Counts are taken separately: category 10000 falls into the types 1 to 9, 12 and 13
        // branch, and 10004 counts the 3001 to 3022 types.
        int alarmCount = HomeFragment.countActiveAlarms(10000);
        int challengeCount = HomeFragment.countActiveAlarms(10004);
        // A disabled reminders setting shows the same message whatever the counts; when enabled, a
        // zero total gets its own text and otherwise both figures are formatted in, so 2 alarms
        // and 1 challenge pass 2 and 1.
        if (alarmCount + challengeCount == 0) {
            if (!AppUtils.isRemindersEnabled(this.requireContext())) {
                this.binding.scheduledRemindersText.setText(this.getString(2131953785));
            }
            else {
                String s = this.getString(2131952733);
                this.binding.scheduledRemindersText.setText(s);
            }
        }
        else if (!AppUtils.isRemindersEnabled(this.requireContext())) {
            this.binding.scheduledRemindersText.setText(this.getString(2131953785));
        }
        else {
            String s1 = this.getString(2131954180, new Object[]{alarmCount, challengeCount});
            this.binding.scheduledRemindersText.setText(s1);
        }
        if (d_2.a == null) {
            DailyPositiveFocusApplication app = DailyPositiveFocusApplication.instance;
            Context context = c.c();
            d_2.a = new AppDatabase(context, "DailyPositiveDBName8.db", null, 32);
        }
        AppDatabase database = d_2.a;
        // Journey headers are fetched with 0L, and the last element is taken as the latest entry,
        // so the day count depends on the list's order.
        ArrayList journey = database.getJourneyHeaders(0L);
        int entryCount;
        int days;
        if (!journey.isEmpty()) {
            entryCount = journey.size();
            long lastDate = ((JourneyItem) journey.get(journey.size() - 1)).date;
            // Days since the last journey entry, counting the current day
            if (lastDate < Calendar.getInstance().getTimeInMillis()) {
                long elapsed = Calendar.getInstance().getTimeInMillis() - lastDate;
                // toDays truncates before 1 is added: 36 hours elapsed gives 1 + 1 = 2 days and 3
                // hours gives 0 + 1 = 1, while a last date equal to or after now gives 0.
                days = (int) TimeUnit.MILLISECONDS.toDays(elapsed) + 1;
            }
            else {
                days = 0;
            }
        }
        else {
            // With no entries both the day count and the entry count are 0.
            days = 0;
            entryCount = 0;
        }
        // Exactly one entry gets its own string; every other count, including 0, uses the second,
        // and both receive the entry count followed by the day count.
        if (entryCount == 1) {
            String s2 = this.getString(2131954175, new Object[]{entryCount, days});
            this.binding.summaryText.setText(s2);
        }
        else {
            String s3 = this.getString(2131954173, new Object[]{entryCount, days});
            this.binding.summaryText.setText(s3);
        }
        // Acts only when the stored workaround flag is on and read-storage permission is not
        // granted, since checkSelfPermission returns 0 only when granted.
        if (AppUtils.getPreferences(this.requireContext()).getBoolean("PREFERENCES_WORKAROUND_IN_NOTIFICATION_V28", false) && ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            // The setting is turned off through AppUtils before the request; the user's answer
            // comes back to the hosting activity under request code 1800.
            AppUtils.setWorkaroundInNotification(this.requireContext(), false);
            ActivityCompat.requestPermissions(this.requireActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1800);
        }
    }
}
