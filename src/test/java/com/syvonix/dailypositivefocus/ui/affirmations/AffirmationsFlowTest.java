/*
 * Walks through the affirmation reminders area of MainActivity under Robolectric: the list reached
 * from the drawer, its rows, FAB and menus, the type and category pickers, the item list with its
 * ticks and own affirmations, and the times screen that saves a reminder. Tests seed a type-107
 * reminder through seedReminder and open the list with open. They find rows by item class and type
 * with position, then tap them or pass the position as a context item's group id. Outcomes are
 * read from the database, AlarmManager's scheduled alarms, the navigation destination and its type
 * argument, and the texts FileUtils.loadReminders returns for alarm id 555.
 */
package com.syvonix.dailypositivefocus.ui.affirmations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.ui.questions.DailyPositiveSelectItemsFragment;
import com.syvonix.dailypositivefocus.ui.timepicker.DailyPositiveTimePickerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import activities.QuestionActivity;
import alarms.ActiveAlarm;
import app.buffer.FileUtils;
import app.database.AppDatabase;
import app.focus.viewmodel.ReminderViewModel;
import app.database.ChallengeItem;
import app.settings.AppUtils;
import app.ui.buttons.ButtonItem;
import app.ui.common.AffirmationItem;
import app.ui.common.EmptyStateItem;
import app.ui.common.TextItem;
import app.ui.views.AffirmationDialogFragment;
import app.ui.views.CheckableItem;
import app.util.AlarmScheduler;
import holders.BaseViewHolder;
import items.ListItem;
import reminders.ChallengeReminderActivity;

/** Area 3: the affirmation reminders list, its rows and menus, the category pick, own affirmations, item ticks. */
@RunWith(RobolectricTestRunner.class)
public final class AffirmationsFlowTest {
    /**
     * Both fields are set by open(). The controller is kept so a test can pause and resume the
     * activity without rebuilding it.
     */
    private MainActivity activity;
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;

    /**
     * Runs the main-looper work that falls due within the next two seconds, so navigation, dialogs
     * and database callbacks finish before the assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static AppDatabase db() {
        return com.bumptech.glide.d_2.h();
    }

    /** An active reminder of type 107 with these built-in items ticked and its stored alarm row, as the reminder editor leaves it. */
    private static void seedReminder(Integer... ticks) {
        // Saves a type-107 ChallengeItem under id 555 with the passed ticks as its list, then an
        // ActiveAlarm row one hour (3600000 ms) ahead with the same id and type. The list,
        // countActiveAlarms(10001) and loadReminders(…, 555) all read this seeded pair.
        db().saveItem(new ChallengeItem(107, 10001, 555, new ArrayList(Arrays.asList(ticks)), new ArrayList(Collections.singletonList(100)), 8, 0, "", 0,
                1_700_000_000_000L, 1, 0, 0, 0));
        db().saveActiveAlarm(new ActiveAlarm(555, 107, System.currentTimeMillis() + 3_600_000L, 0));
    }

    /** Starts the app and opens "affirmations" from the drawer. */
    private DailyPositiveAffirmationsFragment open() {
        // setup creates, starts and resumes the activity, and the stored controller allows a later
        // pause and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(activity).clearNextStartedActivities(); // the first start also opened the onboarding
        idle();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // Opens the list through the drawer's menu item, the way a user would, instead of calling
        // navigate directly.
        drawer.getMenu().performIdentifierAction(R.id.affirmationsFragment, 0);
        idle();
        return (DailyPositiveAffirmationsFragment) current();
    }

    private NavController nav() {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
    }

    private Fragment current() {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Returns the first adapter position holding the given class. For AffirmationItem rows the
     * type must also match; for any other class affirmationType is ignored, so callers pass 0. A
     * missing row fails with an AssertionError.
     */
    private static int position(RecyclerView list, Class<?> type, int affirmationType) {
        adapter.ChallengesAdapter adapter = (adapter.ChallengesAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ListItem item = adapter.getItem(i);
            if (type.isInstance(item) && (!(item instanceof AffirmationItem) || ((AffirmationItem) item).type == affirmationType)) {
                return i;
            }
        }
        throw new AssertionError("no row " + type.getSimpleName() + " " + affirmationType);
    }

    /**
     * Lays the list out at 1080 by 4000 pixels so that holders exist, then clicks the content view
     * that BaseViewHolder exposes. A position outside the laid-out area has no holder, and the
     * click throws.
     */
    private static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        ((BaseViewHolder) holder).getContentView().performClick();
        idle();
    }

    /**
     * The fragments' context handlers read the row position from the group id, so the helper
     * stores the position there.
     */
    private static RoboMenuItem contextItem(int id, int position) {
        RoboMenuItem item = new RoboMenuItem(id);
        item.setGroupId(position);
        return item;
    }

    /**
     * Reads the "type" argument of the current back-stack entry. It tells the entry points apart:
     * 3 when coming from row 99, and 2 when coming from the FAB, the add menu or the empty-state
     * row.
     */
    private int typeArgument() {
        return nav().getCurrentBackStackEntry().getArguments().getInt("type");
    }

    @Test
    public void listShowsActiveRemindersThenTheFixedRows() {
        seedReminder();
        DailyPositiveAffirmationsFragment fragment = open();
        RecyclerView list = fragment.binding.recyclerView;
        adapter.ChallengesAdapter adapter = (adapter.ChallengesAdapter) list.getAdapter();
        ArrayList<Integer> types = new ArrayList<>();
        for (ListItem item : adapter.items) {
            if (item instanceof AffirmationItem) {
                types.add(((AffirmationItem) item).type);
            }
        }
        // The active reminder 107 comes first, followed by the fixed rows 99, 105, 106 and 120 in
        // that order.
        assertEquals(java.util.Arrays.asList(107, 99, 105, 106, 120), types);
        AffirmationItem mine = (AffirmationItem) adapter.getItem(position(list, AffirmationItem.class, 106));
        // With no own affirmations saved, row 106 shows the "no affirmations" subtitle.
        assertEquals(activity.getString(R.string.daily_positive_show_no_affirmations), mine.subtitle);
        // The active reminder's row carries showMenu, and the return test checks that the flag is
        // set after a resume.
        assertTrue(((AffirmationItem) adapter.getItem(position(list, AffirmationItem.class, 107))).showMenu);
    }

    @Test
    public void reminderSavedInTheEditorIsListedOnReturn() {
        DailyPositiveAffirmationsFragment fragment = open();
        // The reminder is seeded after the list is already shown, so only the pause and resume can
        // bring it into the list.
        seedReminder();
        controller.pause().resume();
        idle();
        RecyclerView list = fragment.binding.recyclerView;
        assertTrue(((AffirmationItem) ((adapter.ChallengesAdapter) list.getAdapter()).getItem(position(list, AffirmationItem.class, 107))).showMenu);
    }

    @Test
    public void addReminderFromRowFabAndMenuOpensTheTypePicker() {
        DailyPositiveAffirmationsFragment fragment = open();
        RecyclerView list = fragment.binding.recyclerView;
        tap(list, position(list, AffirmationItem.class, 99));
        assertEquals(R.id.selectQuestionTypeFragment, nav().getCurrentDestination().getId());
        assertEquals(3, typeArgument());

        // Popping the back stack returns to the list before the next entry point is tried.
        nav().popBackStack();
        idle();
        activity.getAddFab().performClick();
        idle();
        assertEquals(R.id.selectQuestionTypeFragment, nav().getCurrentDestination().getId());
        assertEquals(2, typeArgument());

        nav().popBackStack();
        idle();
        // The list fragment is fetched again after the pop, and its add action is then called
        // directly with a RoboMenuItem.
        fragment = (DailyPositiveAffirmationsFragment) current();
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_affirmation));
        idle();
        assertEquals(2, typeArgument());
    }

    @Test
    public void emptyStateRowOpensTheTypePicker() {
        DailyPositiveAffirmationsFragment fragment = open();
        RecyclerView list = fragment.binding.recyclerView;
        // EmptyStateItem rows are matched by class alone, so the 0 has no effect.
        tap(list, position(list, EmptyStateItem.class, 0));
        assertEquals(R.id.selectQuestionTypeFragment, nav().getCurrentDestination().getId());
        assertEquals(2, typeArgument());
    }

    @Test
    public void rowsOpenTheReminderEditorByAlarmIdOrByType() {
        seedReminder();
        DailyPositiveAffirmationsFragment fragment = open();
        RecyclerView list = fragment.binding.recyclerView;
        tap(list, position(list, AffirmationItem.class, 107));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChallengeReminderActivity.class.getName(), edit.getComponent().getClassName());
        // An active reminder's row opens ChallengeReminderActivity with its alarm id 555, while
        // the fixed row 105 passes its type instead.
        assertEquals(555, edit.getIntExtra("INTENT_EXTRA_ALARM_ID", 0));

        tap(list, position(list, AffirmationItem.class, 105));
        Intent create = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChallengeReminderActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(105, create.getIntExtra("INTENT_EXTRA_TYPE", 0));

        // "My affirmations" opens nothing while there are none.
        tap(list, position(list, AffirmationItem.class, 106));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void longPressDeleteCancelsTheAlarmAndDeletesTheType() {
        seedReminder();
        Context context = RuntimeEnvironment.getApplication();
        // Schedules a real AlarmManager alarm under 555 so the delete can be seen to cancel it.
        AlarmScheduler.scheduleReminderAlarm(context, 555, false, 8, 0);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        assertFalse(shadowOf(alarms).getScheduledAlarms().isEmpty());

        DailyPositiveAffirmationsFragment fragment = open();
        // countActiveAlarms(10001) counts the seeded reminder as 1 before the delete and must give
        // 0 afterwards.
        assertEquals(1, com.syvonix.dailypositivefocus.ui.home.HomeFragment.countActiveAlarms(10001));
        RecyclerView list = fragment.binding.recyclerView;
        int row = position(list, AffirmationItem.class, 107);
        fragment.onContextItemSelected(contextItem(R.id.action_delete, row));
        idle();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Unlike the someday list, this confirmation deletes on the positive button.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After the delete, getItemByType(107) returns null and no alarm is scheduled.
        assertNull(db().getItemByType(107));
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        // Its activeAlarms row goes too: Home counts none and a reboot re-arms nothing.
        assertTrue(db().getActiveAlarms().isEmpty());
        assertEquals(0, com.syvonix.dailypositivefocus.ui.home.HomeFragment.countActiveAlarms(10001));
        for (ListItem item : ((adapter.ChallengesAdapter) list.getAdapter()).items) {
            assertFalse(item instanceof AffirmationItem && ((AffirmationItem) item).type == 107);
        }
    }

    @Test
    public void infoOpensTheReminderInfo() {
        seedReminder();
        DailyPositiveAffirmationsFragment fragment = open();
        RecyclerView list = fragment.binding.recyclerView;
        fragment.onContextItemSelected(contextItem(R.id.action_open, position(list, AffirmationItem.class, 107)));
        idle();
        // The info context item shows InfoDialogFragment in the activity's own fragment manager.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("InfoDialogFragment"));
    }

    /** The done-condition of the long-press edit: the item list with the stored ticks; a tick and an own affirmation join the reminder. */
    @Test
    public void longPressEditOpensTheItemListWithItsTicksAndSavesNewOnes() {
        // Seeds the reminder with built-in item 2 ticked, so item 2 opens checked and item 0
        // unchecked.
        seedReminder(2);
        DailyPositiveAffirmationsFragment fragment = open();
        fragment.onContextItemSelected(contextItem(R.id.action_edit, position(fragment.binding.recyclerView, AffirmationItem.class, 107)));
        idle();
        assertEquals(R.id.selectItemsFragment, nav().getCurrentDestination().getId());
        DailyPositiveSelectItemsFragment items = (DailyPositiveSelectItemsFragment) current();
        RecyclerView list = items.getView().findViewById(R.id.select_items_list);
        adapter.ChallengesAdapter rows = (adapter.ChallengesAdapter) list.getAdapter();
        assertTrue(((CheckableItem) rows.getItem(builtInRow(list, 2))).checked);
        assertFalse(((CheckableItem) rows.getItem(builtInRow(list, 0))).checked);

        AffirmationDialogFragment add = dialog(items, null);
        ((EditText) add.getDialog().findViewById(2131362462)).setText("I am here");
        ((android.app.AlertDialog) add.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Ticks built-in item 0 as well, while item 2 stays ticked from the seed.
        tap(list, builtInRow(list, 0));
        confirmAndSave(items);
        String[] builtIn = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.options_107);
        // The stored text joins the ticked ids with colons: the own item's id 100000 first, then
        // the built-in indexes 0 and 2.
        assertEquals("100000:0:2", db().getItemByType(107).text);
        assertEquals(Collections.singletonList("I am here"), db().getAffirmations());
        // The reminder texts keep the same order: the own text first, then options_107 entries 0
        // and 2.
        assertEquals(Arrays.asList("I am here", builtIn[0], builtIn[2]), FileUtils.loadReminders(RuntimeEnvironment.getApplication(), 555));
    }

    @Test
    public void notificationBannerAsksForThePermission() {
        seedReminder();
        DailyPositiveAffirmationsFragment fragment = open();
        View card = fragment.binding.notificationCard;
        // With an alarm seeded and the permission not granted, the banner is visible, and a click
        // requests POST_NOTIFICATIONS. Without any alarm, the next test finds it gone.
        assertEquals(View.VISIBLE, card.getVisibility());
        card.performClick();
        idle();
        assertEquals("android.permission.POST_NOTIFICATIONS",
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void bannerStaysHiddenWithoutAlarms() {
        DailyPositiveAffirmationsFragment fragment = open();
        assertEquals(View.GONE, fragment.binding.notificationCard.getVisibility());
    }

    /** Reaches the category list as a new user does: the empty list's row, then the first type offered. */
    private RecyclerView openCategories() {
        // The empty list's row leads to the type picker. Holder 1 there is clicked as the first
        // offered type, and the destination must then be affirmationsSelectionFragment.
        DailyPositiveAffirmationsFragment fragment = open();
        tap(fragment.binding.recyclerView, position(fragment.binding.recyclerView, EmptyStateItem.class, 0));
        RecyclerView types = current().getView().findViewById(R.id.quotes_list);
        // The type list is laid out by hand so that holder 1 exists, and its itemView is clicked
        // directly rather than through tap.
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 1080, 4000);
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(R.id.affirmationsSelectionFragment, nav().getCurrentDestination().getId());
        return current().getView().findViewById(R.id.affirmations_selection_list);
    }

    @Test
    public void pickingACategoryStoresItAndReturnsToTheList() {
        RecyclerView categories = openCategories();
        // The first TextItem in the selection list is expected to be the budget category.
        int row = position(categories, TextItem.class, 0);
        TextItem budget = (TextItem) ((adapter.ChallengesAdapter) categories.getAdapter()).getItem(row);
        assertEquals(activity.getString(R.string.budget), budget.text);
        tap(categories, row);
        assertEquals(R.id.affirmationsFragment, nav().getCurrentDestination().getId());
        // Picking a category stores 1 under KEY_QUESTIONS_COUNT_PREFIX plus its itemId. The
        // default of -1 makes a missing key fail the check.
        assertEquals(1, AppUtils.getPreferences(activity).getInt(AppUtils.KEY_QUESTIONS_COUNT_PREFIX + budget.itemId, -1));
    }

    @Test
    public void randomIsNotOfferedFreeAndTheUnlockRowOpensTheUpsell() {
        RecyclerView categories = openCategories();
        adapter.ChallengesAdapter adapter = (adapter.ChallengesAdapter) categories.getAdapter();
        for (ListItem item : adapter.items) {
            // No TextItem carries the "random" label for a user without a purchase.
            assertFalse(item instanceof TextItem && ((TextItem) item).text.equals(activity.getString(R.string.random)));
        }
        ((ButtonItem) adapter.getItem(position(categories, ButtonItem.class, 0))).action.invoke();
        idle();
        // Invoking the ButtonItem's action directly starts QuestionActivity, the upsell screen.
        Intent upsell = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), upsell.getComponent().getClassName());
    }

    /** Reaches the item list for type 107 as the editor does. */
    private DailyPositiveSelectItemsFragment openItems() {
        seedReminder();
        DailyPositiveAffirmationsFragment fragment = open();
        // Selects type 107 on the list's model before navigating, as the editor does, so the item
        // list opens for that type.
        fragment.model.selectType(107);
        nav().navigate(R.id.action_questions_to_edit_questions);
        idle();
        return (DailyPositiveSelectItemsFragment) current();
    }

    @Test
    public void tickedItemsAreConfirmedAndTheTimesSaveTheReminder() {
        DailyPositiveSelectItemsFragment items = openItems();
        // Remembers the destination below the item list so the final check can confirm that Done
        // returns there.
        int list = nav().getPreviousBackStackEntry().getDestination().getId();
        AffirmationDialogFragment add = dialog(items, null);
        ((EditText) add.getDialog().findViewById(2131362462)).setText("I am enough");
        ((android.app.AlertDialog) add.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        items.onOptionsItemSelected(new RoboMenuItem(R.id.action_confirm));
        idle();
        assertEquals(R.id.timePickerFragment, nav().getCurrentDestination().getId());
        ReminderViewModel model = new androidx.lifecycle.ViewModelProvider(activity).get(ReminderViewModel.class);
        // After confirming, itemsLive on the activity-scoped model holds only the new own item's
        // id, 100000.
        assertEquals(Collections.singletonList(100000), model.itemsLive.getValue());

        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        // Both the notification permission and exact-alarm scheduling are allowed before Done,
        // which then saves and shows the "saved" toast.
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true);
        shadowOf(activity).clickMenuItem(R.id.done);
        idle();
        assertEquals(activity.getString(R.string.challenge_saved), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(list, nav().getCurrentDestination().getId());
    }

    /** Opens the add/edit dialog on the item list as its add row does (the items set aside first). */
    private AffirmationDialogFragment dialog(Fragment host, String question) {
        // Calls prepareDialog on the activity-scoped ReminderViewModel first, matching what the
        // add row does before showing the dialog.
        new androidx.lifecycle.ViewModelProvider(activity).get(ReminderViewModel.class).prepareDialog();
        AffirmationDialogFragment dialog = new AffirmationDialogFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("type", 107);
        if (question != null) {
            args.putString("question", question);
        }
        dialog.setArguments(args);
        // The tag is "addQuestion" without a question and "editQuestion" with one. Tests look up
        // the dialogs opened by taps under the same tags.
        dialog.show(host.getChildFragmentManager(), question == null ? "addQuestion" : "editQuestion");
        idle();
        return dialog;
    }

    @Test
    public void ownAffirmationIsAddedEditedAndDeleted() {
        DailyPositiveSelectItemsFragment items = openItems();
        AffirmationDialogFragment add = dialog(items, null);
        ((EditText) add.getDialog().findViewById(2131362462)).setText("I'm calm");
        ((android.app.AlertDialog) add.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("I'm calm", ((app.ui.views.OwnQuestionData) db().getOwnQuestions(107).get(0)).question);
        // A new own affirmation is written both to getOwnQuestions(107) and to the getAffirmations
        // list.
        assertEquals(Collections.singletonList("I'm calm"), db().getAffirmations());

        // The own item now heads the list; tapping it opens the edit dialog.
        RecyclerView list = items.getView().findViewById(R.id.select_items_list);
        // The first CheckableItem is the own item heading the list.
        int own = position(list, CheckableItem.class, 0);
        // The own item's id is 10000 or more, which keeps it apart from built-in items, whose id
        // is their index.
        assertTrue(((CheckableItem) ((adapter.ChallengesAdapter) list.getAdapter()).getItem(own)).itemId >= 10000);
        tap(list, own);
        AffirmationDialogFragment edit = (AffirmationDialogFragment) items.getChildFragmentManager().findFragmentByTag("editQuestion");
        ((EditText) edit.getDialog().findViewById(2131362462)).setText("I am calm");
        ((android.app.AlertDialog) edit.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Editing replaces the text in place: there is still one own question, and getAffirmations
        // holds only the new text.
        assertEquals(1, db().getOwnQuestions(107).size());
        assertEquals("I am calm", ((app.ui.views.OwnQuestionData) db().getOwnQuestions(107).get(0)).question);
        assertEquals(Collections.singletonList("I am calm"), db().getAffirmations());

        // Reopens the dialog with the question set, and its neutral button deletes the own
        // affirmation from both stores.
        AffirmationDialogFragment delete = dialog(items, "I am calm");
        ((android.app.AlertDialog) delete.getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(db().getOwnQuestions(107).isEmpty());
        assertFalse(db().getAffirmations().contains("I am calm"));
    }

    @Test
    public void myAffirmationsRowCountsOwnAffirmationsAndOpensThemOnceThereAreAny() {
        DailyPositiveSelectItemsFragment items = openItems();
        AffirmationDialogFragment add = dialog(items, null);
        ((EditText) add.getDialog().findViewById(2131362462)).setText("I am kind");
        ((android.app.AlertDialog) add.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Pops back to the list, keeping it, so it is rebuilt with the new own affirmation.
        nav().popBackStack(R.id.affirmationsFragment, false);
        idle();
        DailyPositiveAffirmationsFragment fragment = (DailyPositiveAffirmationsFragment) current();
        RecyclerView list = fragment.binding.recyclerView;
        int row = position(list, AffirmationItem.class, 106);
        // With one own affirmation, row 106 shows the singular subtitle, and its tap now starts an
        // activity with type 106.
        assertEquals(activity.getString(R.string.daily_positive_show_single_affirmation),
                ((AffirmationItem) ((adapter.ChallengesAdapter) list.getAdapter()).getItem(row)).subtitle);
        tap(list, row);
        Intent mine = shadowOf(activity).getNextStartedActivity();
        assertEquals(106, mine.getIntExtra("INTENT_EXTRA_TYPE", 0));
    }

    @Test
    public void confirmingWithNothingTickedOnlyWarns() {
        DailyPositiveSelectItemsFragment items = openItems();
        items.onOptionsItemSelected(new RoboMenuItem(R.id.action_confirm));
        idle();
        assertEquals(R.id.selectItemsFragment, nav().getCurrentDestination().getId());
        // Confirming with nothing ticked only shows a toast and leaves the item list in place.
        assertEquals(activity.getString(2131953051), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The row of the built-in item with this index (its id). */
    private static int builtInRow(RecyclerView list, int index) {
        // Matches the CheckableItem whose itemId equals the built-in index. Own items have ids of
        // 10000 and up, so small indexes never hit them.
        adapter.ChallengesAdapter adapter = (adapter.ChallengesAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItem(i) instanceof CheckableItem && ((CheckableItem) adapter.getItem(i)).itemId == index) {
                return i;
            }
        }
        throw new AssertionError("no built-in item " + index);
    }

    /** Confirms the ticks, then saves on the times screen that follows (Done). */
    private void confirmAndSave(DailyPositiveSelectItemsFragment items) {
        // Grants the permission first so Done can save. The Done item is then sent straight to the
        // time picker fragment shown after the confirm.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        items.onOptionsItemSelected(new RoboMenuItem(R.id.action_confirm));
        idle();
        ((DailyPositiveTimePickerFragment) current()).onOptionsItemSelected(new RoboMenuItem(R.id.done));
        idle();
    }

    @Test
    public void tickedBuiltInItemsAreStoredByIndexAndGiveTheReminderItsTexts() {
        // With nothing ticked, the reminder's text is drawn from the type's built-in items.
        seedReminder();
        String[] builtIn = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.options_107);
        // With nothing ticked, the file holds a single text, which is one of the options_107
        // entries.
        java.util.List untouched = FileUtils.loadReminders(RuntimeEnvironment.getApplication(), 555);
        assertEquals(1, untouched.size());
        assertTrue(Arrays.asList(builtIn).contains(untouched.get(0)));

        DailyPositiveSelectItemsFragment items = openItems();
        RecyclerView list = items.getView().findViewById(R.id.select_items_list);
        // Built-in rows take their titles from options_107 by index.
        assertEquals(builtIn[2], ((CheckableItem) ((adapter.ChallengesAdapter) list.getAdapter()).getItem(builtInRow(list, 2))).title);
        tap(list, builtInRow(list, 0));
        tap(list, builtInRow(list, 2));
        confirmAndSave(items);
        ChallengeItem saved = db().getItemByType(107);
        assertEquals(555, saved.id);
        // Ticked built-ins are stored as their indexes joined by colons, so ticking 0 and 2 gives
        // "0:2". The saved id stays 555.
        assertEquals("0:2", saved.text);
        assertEquals(Arrays.asList(builtIn[0], builtIn[2]), FileUtils.loadReminders(RuntimeEnvironment.getApplication(), 555));
    }

    @Test
    public void tickOnAnOwnItemIsSavedAndATickedOwnItemJoinsTheReminderTexts() {
        DailyPositiveSelectItemsFragment items = openItems();
        AffirmationDialogFragment add = dialog(items, null);
        ((EditText) add.getDialog().findViewById(2131362462)).setText("I am calm");
        ((android.app.AlertDialog) add.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        RecyclerView list = items.getView().findViewById(R.id.select_items_list);
        tap(list, builtInRow(list, 1));
        int own = position(list, CheckableItem.class, 0);
        // The own item starts selected. Each click on its checkbox is written straight to the
        // database without confirming: the first clears the flag and the second sets it again.
        android.widget.CheckBox tick = list.findViewHolderForAdapterPosition(own).itemView.findViewById(2131362583);
        tick.performClick();
        assertFalse(((app.ui.views.OwnQuestionData) db().getOwnQuestions(107).get(0)).selected);
        tick.performClick();
        assertTrue(((app.ui.views.OwnQuestionData) db().getOwnQuestions(107).get(0)).selected);

        confirmAndSave(items);
        String[] builtIn = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.options_107);
        ChallengeItem saved = db().getItemByType(107);
        // The ticked own item's text comes before built-in entry 1.
        assertEquals(Arrays.asList("I am calm", builtIn[1]), FileUtils.loadReminders(RuntimeEnvironment.getApplication(), saved.id));
    }

    @Test
    public void freeUsersGetTheUnlockRowInsteadOfAddingOwnItems() {
        DailyPositiveSelectItemsFragment items = openItems();
        RecyclerView list = items.getView().findViewById(R.id.select_items_list);
        int unlock = position(list, ButtonItem.class, 0);
        // Without a purchase, the item list offers a ButtonItem unlock row, and tapping it starts
        // QuestionActivity.
        assertEquals(activity.getString(2131952498), ((ButtonItem) ((adapter.ChallengesAdapter) list.getAdapter()).getItem(unlock)).caption);
        tap(list, unlock);
        assertEquals(QuestionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void premiumUsersAddTheirOwnItemFromTheAddRow() {
        QuestionActivity upsell = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        // A purchased "premium" purchase is delivered through the billing client's test hook
        // before the item list opens, so that list offers the add row.
        upsell.billingRepository.getClient().deliverPurchasesForTest(Collections.singletonList(new com.android.billingclient.api.Purchase(
                com.android.billingclient.api.Purchase.PurchaseState.PURCHASED, "token", true, Collections.singletonList("premium"))));
        idle();
        DailyPositiveSelectItemsFragment items = openItems();
        RecyclerView list = items.getView().findViewById(R.id.select_items_list);
        // The StatusItem row acts as the add row, and its tap shows the dialog tagged
        // "addQuestion".
        tap(list, position(list, app.ui.views.StatusItem.class, 0));
        AffirmationDialogFragment add = (AffirmationDialogFragment) items.getChildFragmentManager().findFragmentByTag("addQuestion");
        ((EditText) add.getDialog().findViewById(2131362462)).setText("I choose calm");
        ((android.app.AlertDialog) add.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("I choose calm", ((app.ui.views.OwnQuestionData) db().getOwnQuestions(107).get(0)).question);
        assertEquals(Collections.singletonList("I choose calm"), db().getAffirmations());
    }
}
