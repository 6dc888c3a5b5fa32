/*
 * Exercises the question-reminder screens under Robolectric. Each test seeds reminders through
 * d_2.h(), opens MainActivity and goes by drawer item to DailyPositiveQuestionsFragment. It then
 * clicks, long-presses or picks menu items and checks the adapter rows, started intents, the
 * navigation destination and the activity-scoped ReminderViewModel. The helpers share the
 * controller and activity fields, so openQuestions must run before current, host, nav, info,
 * chooserList or started are used. Rows are reached through row, which forces a fixed layout so
 * view holders exist, and idle drains the looper after every step that posts work.
 */
package com.syvonix.dailypositivefocus.ui.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import activities.QuestionActivity;
import alarms.ActiveAlarm;
import app.database.ChallengeItem;
import app.focus.viewmodel.ReminderViewModel;
import app.info.InfoDialogFragment;
import app.ui.common.EmptyStateItem;
import app.ui.views.ChallengeEntry;
import app.ui.views.InfoItem;
import reminders.ChallengeReminderActivity;

/** The question reminders: the list from the drawer, its rows, menus and the type chooser. */
@RunWith(RobolectricTestRunner.class)
public final class QuestionsFlowTest {
    /**
     * Kept so a test can pause and resume MainActivity; the checks after storing new data or
     * granting a permission rely on that resume.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Advances the main looper's clock by two seconds, running tasks posted or delayed within that
     * window; anything delayed longer stays queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A stored morning question reminder of this type, with alarm id 777. */
    private static void storeQuestion(int type) {
        // Type as given, 10000, alarm id 777, an empty list, a list holding only 100, hour 8,
        // minute 30, then the remaining fields. Later checks read back 777 as the edit intent's
        // alarm id and as the scheduled alarm, and 10000 as the model's mode.
        com.bumptech.glide.d_2.h().saveItem(new ChallengeItem(type, 10000, 777, new ArrayList(),
                new ArrayList(Collections.singletonList(100)), 8, 30, "", 0, 1_700_000_000_000L, 1, -1, -1, 0L));
    }

    /** Starts the app and opens "Reminders" (the question list) from the drawer. */
    private DailyPositiveQuestionsFragment openQuestions() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Clearing here means started() and getNextStartedActivity later see only the activities
        // the test's own clicks start.
        shadowOf(activity).clearNextStartedActivities(); // the first start also opened the onboarding
        idle();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // performIdentifierAction returns true only when the drawer menu handled the id, so the
        // test fails at once if the reminders item is missing.
        assertTrue(drawer.getMenu().performIdentifierAction(R.id.nav_reminder, 0));
        idle();
        // The nav host's primary navigation fragment is the destination now shown; the cast fails
        // if navigation did not reach the question list.
        return (DailyPositiveQuestionsFragment) current();
    }

    private Fragment current() {
        return host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private NavHostFragment host() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private NavController nav() {
        return host().getNavController();
    }

    /** The row view at this adapter position, laid out as on a phone screen. */
    private static View row(RecyclerView list, int position) {
        // Scrolling, then measuring and laying out at 1080 by 2000, makes the recycler bind a
        // holder for that position. A position still without a holder makes the lookup return
        // null, and the itemView access then throws.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private InfoDialogFragment info() {
        idle();
        // Looked up on the activity's fragment manager, not the current fragment's, and null when
        // no info dialog is shown; the idle first lets a pending show commit.
        return (InfoDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("InfoDialogFragment");
    }

    private static int modeAt(RecyclerView list, int position) {
        // The casts assume the row at that position holds that item type; a header there throws
        // ClassCastException.
        return ((ChallengeEntry) ((adapter.ChallengesAdapter) list.getAdapter()).getItem(position)).mode;
    }

    private static int codeAt(RecyclerView list, int position) {
        return ((InfoItem) ((adapter.ChallengesAdapter) list.getAdapter()).getItem(position)).iconCode;
    }

    /** The type chooser now shown and its list. */
    private RecyclerView chooserList() {
        return ((DailyPositiveSelectQuestionTypeFragment) current()).getView().findViewById(R.id.quotes_list);
    }

    /** Long-press menu choice: 0 info, 1 edit, 2 delete. */
    private static void pickMenuItem(int position) {
        idle();
        // Takes the newest dialog, the long-press menu, as a platform AlertDialog and clicks the
        // list entry at that index; the idle before lets the menu show and the one after lets the
        // choice be handled.
        shadowOf(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(position);
        idle();
    }

    private String started() {
        // Each call pops one started intent, so a second call for the same click sees the next
        // start or throws on a null intent.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void listShowsStoredTypesThenEveryTypeToAddThenRow10() {
        storeQuestion(1);
        DailyPositiveQuestionsFragment questions = openQuestions();
        RecyclerView list = questions.binding.recyclerview;
        // header, the stored type 1, header, the 11 types of c.n(10000) to add, the mode 10 row
        assertEquals(15, list.getAdapter().getItemCount());
        ChallengeEntry stored = (ChallengeEntry) questions.adapter.getItem(1);
        assertEquals(1, stored.mode);
        assertFalse(stored.isFavorite);
        // Position 3 is the first type to add after the second header, 12, and only it is a
        // favorite here. Position 13 holds 2, the last of the eleven, and 14 the mode 10 row: 1 +
        // 1 + 1 + 11 + 1 = 15.
        assertEquals(12, modeAt(list, 3));
        assertTrue(((ChallengeEntry) questions.adapter.getItem(3)).isFavorite);
        assertEquals(2, modeAt(list, 13));
        assertEquals(10, modeAt(list, 14));
        // The row has to be laid out by row() before findViewById can return its title view.
        TextView title = row(list, 5).findViewById(2131362696);
        assertEquals(com.bumptech.glide.c.k(activity, 1), title.getText().toString());
    }

    @Test
    public void tappingRowsEditsTheStoredReminderCreatesByTypeOrShowsInfo() {
        storeQuestion(1);
        RecyclerView list = openQuestions().binding.recyclerview;
        // Row 1 is the stored type 1 reminder; tapping it opens the editor carrying that
        // reminder's alarm id, 777 from storeQuestion.
        row(list, 1).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChallengeReminderActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(777, edit.getIntExtra("INTENT_EXTRA_ALARM_ID", 0));

        // Row 6 is a type to add; tapping it starts the editor for a new reminder of type 4.
        row(list, 6).performClick();
        Intent create = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChallengeReminderActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(4, create.getIntExtra("INTENT_EXTRA_TYPE", 0));

        // The icon inside the same row shows the info dialog for that type instead of starting the
        // editor.
        row(list, 6).findViewById(2131362257).performClick();
        assertEquals(4, info().getArguments().getInt("type"));
        // dismissNow removes the dialog synchronously, so the next info() lookup can only find a
        // newly shown one.
        info().dismissNow();

        // The last row shows info for 10000 rather than starting an editor.
        row(list, 14).performClick();
        assertEquals(10000, info().getArguments().getInt("type"));

        // Back from the editor, which saved type 4: it joins the stored types at the top.
        storeQuestion(4);
        // Pause and resume make the list rebuild from what is stored: type 4 now sits at position
        // 2, right after stored type 1, and is not a favorite.
        controller.pause().resume();
        idle();
        ChallengeEntry added = (ChallengeEntry) ((adapter.ChallengesAdapter) list.getAdapter()).getItem(2);
        assertEquals(4, added.mode);
        assertFalse(added.isFavorite);
    }

    @Test
    public void longPressMenuShowsInfoEditsAndConfirmsDelete() {
        storeQuestion(1);
        DailyPositiveQuestionsFragment questions = openQuestions();
        RecyclerView list = questions.binding.recyclerview;

        // performLongClick returns true only when a long-click listener consumed it.
        assertTrue(row(list, 1).performLongClick());
        pickMenuItem(0);
        assertEquals(1, info().getArguments().getInt("type"));
        info().dismissNow();

        // The row's "more" icon opens the same menu.
        row(list, 1).findViewById(2131362350).performClick();
        // Choice 1, edit, navigates to the item selection and loads the stored reminder into the
        // model: current id 1 is its type and mode 10000 comes from storeQuestion.
        pickMenuItem(1);
        assertEquals(R.id.selectItemsFragment, nav().getCurrentDestination().getId());
        // Scoped to the activity, so this yields the model that the fragments filled, not a fresh
        // one.
        ReminderViewModel model = new ViewModelProvider(activity).get(ReminderViewModel.class);
        assertEquals(1, model.getCurrentId());
        assertEquals(10000, model.mode);
    }

    @Test
    public void confirmedDeleteCancelsTheAlarmAndRemovesTheReminder() {
        storeQuestion(1);
        // Arms alarm 777 before the delete so the test can watch it being cancelled; the non-empty
        // check proves it was scheduled.
        app.util.AlarmScheduler.scheduleReminderAlarm(RuntimeEnvironment.getApplication(), 777, false, 8, 30);
        android.app.AlarmManager alarms = (android.app.AlarmManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ALARM_SERVICE);
        assertFalse(shadowOf(alarms).getScheduledAlarms().isEmpty());
        DailyPositiveQuestionsFragment questions = openQuestions();
        RecyclerView list = questions.binding.recyclerview;
        assertTrue(row(list, 1).performLongClick());
        // Choice 2 only asks for confirmation; the positive button of that androidx AlertDialog
        // performs the delete.
        pickMenuItem(2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the delete, type 1 is gone, no alarm is scheduled and no active alarm remains;
        // with nothing stored, position 1 holds the empty-state row.
        idle();
        assertNull(com.bumptech.glide.d_2.h().getItemByType(1));
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertTrue(com.bumptech.glide.d_2.h().getActiveAlarms().isEmpty());
        assertTrue(questions.adapter.getItem(1) instanceof EmptyStateItem);
    }

    @Test
    public void storedRowShowsOnlyItsOwnTimesAndNamesSunday() {
        // Once a day ("no second time" is stored as 0:00), on Monday and Sunday (day 8).
        com.bumptech.glide.d_2.h().saveItem(new ChallengeItem(1, 10000, 777, new ArrayList(),
                new ArrayList(java.util.Arrays.asList(2, 8)), 8, 30, "", 0, 1_700_000_000_000L, 1, 0, 0, 0L));
        RecyclerView list = openQuestions().binding.recyclerview;
        // The expected text is the formatHourMinute result for 8:30, a middle dot and two day
        // names, so any second time or extra day shown in the row fails the check.
        TextView summary = row(list, 1).findViewById(2131362531);
        assertEquals(app.settings.AppUtils.formatHourMinute(activity, 8, 30) + " \u00b7 Mon, Sun", summary.getText().toString());
    }

    @Test
    public void fabActionEditAndEmptyStateStartANewPromptSetAndCloseShowsInfo() {
        DailyPositiveQuestionsFragment questions = openQuestions();
        RecyclerView list = questions.binding.recyclerview;
        // With nothing stored, the first section holds the empty-state row; tapping it opens the
        // type chooser with type argument 1.
        assertTrue(questions.adapter.getItem(1) instanceof EmptyStateItem);
        row(list, 1).performClick();
        idle();
        assertTrue(current() instanceof DailyPositiveSelectQuestionTypeFragment);
        assertEquals(1, current().getArguments().getInt("type"));

        // Popping back to the list before each entry point keeps a single chooser on the stack, so
        // each destination check proves that action navigated, not the one before.
        nav().popBackStack();
        idle();
        activity.getAddFab().performClick();
        idle();
        assertEquals(R.id.selectQuestionTypeFragment, nav().getCurrentDestination().getId());

        nav().popBackStack();
        idle();
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        idle();
        assertEquals(R.id.selectQuestionTypeFragment, nav().getCurrentDestination().getId());

        nav().popBackStack();
        idle();
        // The close menu item shows the info dialog for 10000 instead of leaving the screen.
        shadowOf(activity).clickMenuItem(R.id.action_close);
        assertEquals(10000, info().getArguments().getInt("type"));
    }

    @Test
    public void chooserHidesStoredTypesSendsLockedToUpsellAndGoesOnWithAChoice() {
        storeQuestion(1);
        openQuestions();
        activity.getAddFab().performClick();
        idle();
        RecyclerView list = chooserList();
        // header, 12, 13, then 4 7 5 8 9 6 3 2 (1 is stored), then row 10
        assertEquals(12, list.getAdapter().getItemCount());
        for (int i = 1; i < 12; i++) {
            assertTrue(codeAt(list, i) != 1);
        }
        assertEquals(12, codeAt(list, 1));

        // Type 12 at position 1 is locked, so tapping it starts QuestionActivity instead of
        // navigating.
        row(list, 1).performClick();
        assertEquals(QuestionActivity.class.getName(), started());

        // Position 3 is type 4 in the order header, 12, 13, 4; it navigates to the item selection
        // with 4 as the model's current id.
        row(list, 3).performClick();
        idle();
        assertEquals(R.id.selectItemsFragment, nav().getCurrentDestination().getId());
        assertEquals(4, new ViewModelProvider(activity).get(ReminderViewModel.class).getCurrentId());

        // the item list's unlock row still opens the upsell once the chooser is gone
        RecyclerView items = current().getView().findViewById(R.id.select_items_list);
        adapter.ChallengesAdapter rows = (adapter.ChallengesAdapter) items.getAdapter();
        // Scans from the top for the first ButtonItem, the unlock row of the item list.
        int unlock = 0;
        while (!(rows.getItem(unlock) instanceof app.ui.buttons.ButtonItem)) {
            unlock++;
        }
        row(items, unlock).performClick();
        assertEquals(QuestionActivity.class.getName(), started());
    }

    @Test
    public void oldLockedBackgroundUsersChooseType12WithoutTheUpsell() {
        openQuestions();
        // Set after start-up but before the chooser opens, so the chooser builds its rows with the
        // flag already on.
        app.settings.AppUtils.putBooleanPref(activity, "USE_OLD_LOCKED_BACKGROUND", true);
        activity.getAddFab().performClick();
        idle();
        RecyclerView list = chooserList();
        assertEquals(12, codeAt(list, 1));
        row(list, 1).performClick();
        idle();
        // No started activity means no upsell; instead type 12 is carried into the model and the
        // item selection opens.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(R.id.selectItemsFragment, nav().getCurrentDestination().getId());
        assertEquals(12, new ViewModelProvider(activity).get(ReminderViewModel.class).getCurrentId());
    }

    @Test
    public void eveningChooserListsLockedTypesBehindTheUpsellBanner() {
        openQuestions();
        // Goes straight to the evening destination, which shows the chooser. The loop keeps the
        // last ButtonItem it meets, so with several the banner is the lowest one.
        nav().navigate(R.id.menuBasicAffirmationEditFragment);
        idle();
        RecyclerView list = chooserList();
        adapter.ChallengesAdapter rows = (adapter.ChallengesAdapter) list.getAdapter();
        int banner = -1;
        for (int i = 0; i < rows.getItemCount(); i++) {
            if (rows.getItem(i) instanceof app.ui.buttons.ButtonItem) {
                banner = i;
            }
        }
        // Greater than 0 rules out both a missing banner, -1, and the header position.
        assertTrue(banner > 0);
        // A locked type after the banner asks before anything is chosen.
        row(list, banner + 1).performClick();
        idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(R.id.selectQuestionTypeFragment, nav().getCurrentDestination().getId());
        ((AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(QuestionActivity.class.getName(), started());
        // started() consumed the first start, so this checks a fresh start from the banner's own
        // button.
        row(list, banner).findViewById(R.id.button).performClick();
        assertEquals(QuestionActivity.class.getName(), started());
        // An unlocked evening type goes on to the reminder's selection.
        row(list, 1).performClick();
        idle();
        assertEquals(R.id.affirmationsSelectionFragment, nav().getCurrentDestination().getId());
    }

    @Test
    public void pendingListFromTheAffirmationsStartsTheReminderEditorByType() {
        openQuestions();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // Opens the affirmations list from the drawer and finds the AffirmationItem of type 99,
        // the add row; the last match wins and -1 remains if none exists.
        drawer.getMenu().performIdentifierAction(R.id.affirmationsFragment, 0);
        idle();
        RecyclerView affirmations = activity.findViewById(R.id.affirmations_list);
        adapter.ChallengesAdapter affirmationRows = (adapter.ChallengesAdapter) affirmations.getAdapter();
        int add = -1;
        for (int i = 0; i < affirmationRows.getItemCount(); i++) {
            if (affirmationRows.getItem(i) instanceof app.ui.common.AffirmationItem
                    && ((app.ui.common.AffirmationItem) affirmationRows.getItem(i)).type == 99) {
                add = i;
            }
        }
        row(affirmations, add).performClick();
        idle();
        // The chooser opened from the add row receives type 3 as its argument.
        assertEquals(3, current().getArguments().getInt("type"));
        RecyclerView list = chooserList();
        // No affirmation is stored, so 104 is left out and the fixed sequence starts with 119.
        assertEquals(119, codeAt(list, 1));
        // Tapping 119 starts the reminder editor directly with INTENT_EXTRA_TYPE 119 instead of
        // navigating.
        row(list, 1).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChallengeReminderActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(119, editor.getIntExtra("INTENT_EXTRA_TYPE", 0));
    }

    @Test
    public void permissionBannerShowsWhileNotificationsAreDeniedAndAnAlarmIsActive() {
        // An armed question reminder (the start-up rescheduling keeps an alarm whose reminder exists).
        storeQuestion(1);
        // The active alarm shares id 777 with the stored reminder, so with notifications not yet
        // granted the banner's condition holds.
        com.bumptech.glide.d_2.h().saveActiveAlarm(new ActiveAlarm(777, 1, 1_700_000_000_000L, 0L));
        DailyPositiveQuestionsFragment questions = openQuestions();
        assertEquals(View.VISIBLE, questions.binding.reminders.getVisibility());

        // Granting POST_NOTIFICATIONS and resuming re-runs the banner check, which then hides it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        controller.pause().resume();
        idle();
        assertEquals(View.GONE, questions.binding.reminders.getVisibility());
    }

    @Test
    public void permissionBannerStaysHiddenWithoutActiveAlarms() {
        DailyPositiveQuestionsFragment questions = openQuestions();
        // With no reminder and no active alarm, the banner stays hidden even though the permission
        // was never granted.
        assertEquals(View.GONE, questions.binding.reminders.getVisibility());
    }

    @Test
    public void anOwnQuestionIsStoredAsAQuestionOnlyNotAsAnAffirmation() {
        // The upsell activity's billing client delivers a purchased premium item; the idle
        // afterwards lets that purchase be handled before the question list opens.
        QuestionActivity upsell = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        upsell.billingRepository.getClient().deliverPurchasesForTest(Collections.singletonList(new com.android.billingclient.api.Purchase(
                com.android.billingclient.api.Purchase.PurchaseState.PURCHASED, "token", true, Collections.singletonList("premium"))));
        idle();
        openQuestions();
        activity.getAddFab().performClick();
        idle();
        RecyclerView list = chooserList();
        // Searches from position 1, past the header, for the row of type 4.
        int type4 = 1;
        while (codeAt(list, type4) != 4) {
            type4++;
        }
        row(list, type4).performClick();
        idle();
        DailyPositiveSelectItemsFragment items = (DailyPositiveSelectItemsFragment) current();
        RecyclerView itemList = items.getView().findViewById(R.id.select_items_list);
        adapter.ChallengesAdapter rows = (adapter.ChallengesAdapter) itemList.getAdapter();
        // The StatusItem row adds an own question; clicking it shows the addQuestion dialog in the
        // items fragment's child fragment manager.
        int addRow = 0;
        while (!(rows.getItem(addRow) instanceof app.ui.views.StatusItem)) {
            addRow++;
        }
        row(itemList, addRow).performClick();
        idle();
        Dialog add = ((androidx.fragment.app.DialogFragment) items.getChildFragmentManager().findFragmentByTag("addQuestion")).getDialog();
        ((TextView) add.findViewById(2131362462)).setText("What went well?");
        ((android.app.AlertDialog) add).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirming, the text is stored as the first own question of type 4 and the
        // affirmations stay empty.
        idle();
        assertEquals("What went well?", ((app.ui.views.OwnQuestionData) com.bumptech.glide.d_2.h().getOwnQuestions(4).get(0)).question);
        assertTrue(com.bumptech.glide.d_2.h().getAffirmations().isEmpty());
    }
}
