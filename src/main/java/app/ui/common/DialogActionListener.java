/*
 * Deletes one list item after a dialog click, with kind choosing which item type and which hosting
 * fragment are involved. Each branch casts item and host to the pair for its kind and gets the
 * shared AppDatabase. It deletes the matching rows and shows a long toast, then removes the
 * adapter row at position. It posts a refresh to the list view and shows the empty-state view once
 * the adapter holds no items. Most branches also cancel a reminder first. The which argument is
 * never read, so any button this listener is set on triggers the delete.
 */
package app.ui.common;

import app.challenge.listeners.ChallengeItem;
import app.challenge.listeners.ChallengeTask;

import app.someday.ui.SomedayTasksFragment;
import app.someday.ui.TaskItem;

import app.database.AppDatabase;
import app.database.SomedayTask;
import app.journey.ui.JourneyEntry;
import app.journey.ui.JourneyItem;
import app.mainui.UpdateRunnable;
import app.themes.binding.FragmentListBinding;
import app.ui.views.ChallengeEntry;
import app.ui.views.DismissRunnable;

import items.ListItem;
import app.collections.DefaultWeekdays;
import adapter.ChallengesAdapter;
import app.databinding.ChallengeBinding;
import app.util.AlarmScheduler;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.De;
import com.google.android.gms.internal.ads.md;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.DailyPositiveFocusApplication;
import com.syvonix.dailypositivefocus.ui.affirmations.DailyPositiveAffirmationsFragment;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengesFragment;
import com.syvonix.dailypositivefocus.ui.journey.JourneyListFragment;
import com.syvonix.dailypositivefocus.ui.questions.DailyPositiveQuestionsFragment;

/**
 * One instance serves one dialog and one item, and every field is fixed at construction.
 */
public final class DialogActionListener implements android.content.DialogInterface.OnClickListener {
    public final ListItem item;
    public final Fragment host;
    /**
     * Index of the row in the host adapter, which must still match the item when the click
     * arrives.
     */
    public final int position;
    /**
     * Kind 3 is a journey entry, 0 an affirmation, 1 and 2 challenges, 4 and 5 questions, and any
     * other value a someday task. Item and host must have the types that branch casts to, or a
     * ClassCastException is thrown.
     */
    public final int kind;

    public DialogActionListener(ListItem item, Fragment host, int position, int kind) {
        this.item = item;
        this.host = host;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // This list is passed on only to the journey and someday-task deletes.
        java.util.List defaults = DefaultWeekdays.INSTANCE;
        // Kind 3 is handled by the outer switch, and every other kind by the nested switch in the
        // default branch.
        switch (this.kind) {
            case 3: {
                JourneyEntry entry = (JourneyEntry) this.item;
                JourneyListFragment fragment = (JourneyListFragment) this.host;
                // Open the shared database on first use
                if (com.bumptech.glide.d_2.a == null) {
                    DailyPositiveFocusApplication application = DailyPositiveFocusApplication.instance;
                    Context context = com.bumptech.glide.c.c();
                    // Builds the instance in the static field with this file name and version 32,
                    // and later reads reuse it.
                    com.bumptech.glide.d_2.a = new AppDatabase(context, "DailyPositiveDBName8.db", null, 32);
                }

                AppDatabase database = com.bumptech.glide.d_2.a;
                JourneyItem journeyEntry = entry.journeyItem;
                int noId = AppDatabase.NO_ID;
                database.deleteJourneyEntry(journeyEntry, defaults);
                // Duration 1 is Toast.LENGTH_LONG, as in the other branches.
                Toast.makeText(fragment.requireActivity().getApplicationContext(), 2131952702, 1).show();
                // The adapter data is changed before notifyItemRemoved, so the notification sees a
                // list that already lacks the row.
                fragment.getListAdapter().removeItem(position);
                fragment.getListAdapter().notifyItemRemoved(position);
                md binding = fragment.binding;
                ((RecyclerView) binding.u).post(new UpdateRunnable(6, fragment));
                // Visibility 0 is View.VISIBLE, so the empty-state text appears only after the
                // last row is removed.
                if (fragment.getListAdapter().items.size() == 0) {
                    binding = fragment.binding;
                    ((MaterialTextView) binding.t_3).setVisibility(0);
                }

                return;
            }
            default: {
                switch (this.kind) {
                    case 0: {
                        // The affirmation's type is the key for both the reminder lookup and the
                        // delete.
                        AffirmationItem affirmation = (AffirmationItem) this.item;
                        DailyPositiveAffirmationsFragment fragment = (DailyPositiveAffirmationsFragment) this.host;
                        if (com.bumptech.glide.d_2.a == null) {
                            DailyPositiveFocusApplication application = DailyPositiveFocusApplication.instance;
                            Context context = com.bumptech.glide.c.c();
                            com.bumptech.glide.d_2.a = new AppDatabase(context, "DailyPositiveDBName8.db", null, 32);
                        }

                        AppDatabase database = com.bumptech.glide.d_2.a;
                        int itemType = affirmation.type;
                        // A result of 0 means no reminder id is stored for the type, so cancelling
                        // is skipped.
                        int alarmId = database.getItemId(itemType);
                        if (alarmId != 0) {
                            AlarmScheduler.cancelReminder(fragment.requireActivity(), alarmId);
                        }

                        if (com.bumptech.glide.d_2.a == null) {
                            DailyPositiveFocusApplication application = DailyPositiveFocusApplication.instance;
                            Context context = com.bumptech.glide.c.c();
                            com.bumptech.glide.d_2.a = new AppDatabase(context, "DailyPositiveDBName8.db", null, 32);
                        }

                        database = com.bumptech.glide.d_2.a;
                        // Removes every row of this type, not only the one shown.
                        database.deleteItemsByType(itemType);
                        Toast.makeText(fragment.requireActivity().getApplicationContext(), com.syvonix.dailypositivefocus.R.string.item_has_been_deleted, 1).show();
                        fragment.getAdapter().removeItem(position);
                        fragment.getAdapter().notifyItemRemoved(position);
                        FragmentListBinding binding = fragment.binding;
                        // Posting defers the update until the view's message queue runs, after the
                        // removal has been handled.
                        binding.recyclerView.post(new UpdateRunnable(2, fragment));
                        if (fragment.getAdapter().items.size() == 0) {
                            binding = fragment.binding;
                            binding.emptyView.setVisibility(0);
                        }

                        return;
                    }
                    case 1: {
                        ChallengeEntry entry = (ChallengeEntry) this.item;
                        ChallengesFragment fragment = (ChallengesFragment) this.host;
                        // This branch gets the database through d_2.h() rather than the inline
                        // null check.
                        AppDatabase database = com.bumptech.glide.d_2.h();
                        // The entry's mode is the type key for the reminder and the deletes.
                        int type = entry.mode;
                        int alarmId = database.getItemId(type);
                        if (alarmId != 0) {
                            AlarmScheduler.cancelReminder(fragment.requireActivity(), alarmId);
                        }

                        database = com.bumptech.glide.d_2.h();
                        // Removes all rows with this type.
                        database.deleteItemsByType(type);
                        // Only types 3008 to 3013 and 3016 to 3022 also delete affirmation
                        // challenges. For example, type 3010 runs both deletes, while 3014 or 3015
                        // runs only deleteItemsByType. The case list has no break, but it is the
                        // last statement in the switch.
                        switch (type) {
                            case 3008:
                            case 3009:
                            case 3010:
                            case 3011:
                            case 3012:
                            case 3013:
                            case 3016:
                            case 3017:
                            case 3018:
                            case 3019:
                            case 3020:
                            case 3021:
                            case 3022:
                                database = com.bumptech.glide.d_2.h();
                                database.deleteAffirmationChallenges(type);
                        }

                        Toast.makeText(fragment.requireActivity().getApplicationContext(), 2131953787, 1).show();
                        // The row is removed from the adapter list, and the view update follows
                        // through a ChallengeTask with kind 1, posted to run 100 ms later.
                        fragment.getAdapter().removeItem(position);
                        ChallengeBinding binding = fragment.binding;
                        ((RecyclerView) binding.recyclerView).postDelayed(new ChallengeTask(fragment, 1), 100L);
                        if (fragment.getAdapter().items.size() == 0) {
                            binding = fragment.binding;
                            ((MaterialTextView) binding.emptyView).setVisibility(0);
                        }

                        return;
                    }
                    case 2: {
                        // A single challenge item, with iconResId used as its type key.
                        ChallengeItem challenge = (ChallengeItem) this.item;
                        ChallengesFragment fragment = (ChallengesFragment) this.host;
                        AppDatabase database = com.bumptech.glide.d_2.h();
                        int type = challenge.iconResId;
                        int alarmId = database.getItemId(type);
                        if (alarmId != 0) {
                            AlarmScheduler.cancelReminder(fragment.requireActivity(), alarmId);
                        }

                        database = com.bumptech.glide.d_2.h();
                        // Deletes only the row matching both itemId and type, unlike kind 1, which
                        // deletes the whole type.
                        database.deleteItemByTimeAndType(challenge.itemId, type);
                        // Uses the same set of types as kind 1 for the extra affirmation-challenge
                        // delete.
                        switch (type) {
                            case 3008:
                            case 3009:
                            case 3010:
                            case 3011:
                            case 3012:
                            case 3013:
                            case 3016:
                            case 3017:
                            case 3018:
                            case 3019:
                            case 3020:
                            case 3021:
                            case 3022:
                                database = com.bumptech.glide.d_2.h();
                                database.deleteAffirmationChallenges(type);
                        }

                        Toast.makeText(fragment.requireActivity().getApplicationContext(), 2131952287, 1).show();
                        fragment.getAdapter().removeItem(position);
                        ChallengeBinding binding = fragment.binding;
                        ((RecyclerView) binding.recyclerView).postDelayed(new ChallengeTask(fragment, 0), 100L);
                        if (fragment.getAdapter().items.size() == 0) {
                            binding = fragment.binding;
                            ((MaterialTextView) binding.emptyView).setVisibility(0);
                        }

                        return;
                    }
                    case 4: {
                        ChallengeEntry entry = (ChallengeEntry) this.item;
                        // In the questions fragment the adapter field can be null, so every use
                        // below is guarded.
                        DailyPositiveQuestionsFragment fragment = (DailyPositiveQuestionsFragment) this.host;
                        if (com.bumptech.glide.d_2.a == null) {
                            DailyPositiveFocusApplication application = DailyPositiveFocusApplication.instance;
                            Context context = com.bumptech.glide.c.c();
                            com.bumptech.glide.d_2.a = new AppDatabase(context, "DailyPositiveDBName8.db", null, 32);
                        }

                        AppDatabase database = com.bumptech.glide.d_2.a;
                        int type = entry.mode;
                        int alarmId = database.getItemId(type);
                        if (alarmId != 0) {
                            AlarmScheduler.cancelReminder(fragment.requireActivity(), alarmId);
                        }

                        if (com.bumptech.glide.d_2.a == null) {
                            DailyPositiveFocusApplication application = DailyPositiveFocusApplication.instance;
                            Context context = com.bumptech.glide.c.c();
                            com.bumptech.glide.d_2.a = new AppDatabase(context, "DailyPositiveDBName8.db", null, 32);
                        }

                        database = com.bumptech.glide.d_2.a;
                        // Deletes every row of the entry's type, as kind 1 does, but without the
                        // affirmation-challenge step.
                        database.deleteItemsByType(type);
                        Toast.makeText(fragment.requireActivity().getApplicationContext(), com.syvonix.dailypositivefocus.R.string.item_has_been_deleted, android.widget.Toast.LENGTH_LONG).show();
                        // The adapter is read again before each use rather than held once.
                        ChallengesAdapter adapter = fragment.adapter;
                        if (adapter != null) {
                            adapter.removeItem(position);
                        }

                        adapter = fragment.adapter;
                        if (adapter != null) {
                            adapter.notifyItemRemoved(position);
                        }

                        FragmentListBinding binding = fragment.binding;
                        // DismissRunnable gets 1 here, for whole-type deletes, and 0 in kind 5,
                        // for single-item deletes.
                        binding.recyclerView.post(new DismissRunnable(fragment, 1));
                        adapter = fragment.adapter;
                        // With a null adapter the empty view is left as it is.
                        if (adapter != null && adapter.items.size() == 0) {
                            binding = fragment.binding;
                            binding.emptyView.setVisibility(0);
                        }

                        return;
                    }
                    case 5: {
                        // Single-item counterpart of kind 4: the reminder is found by iconResId,
                        // and the row is matched by itemId and type.
                        ChallengeItem challenge = (ChallengeItem) this.item;
                        DailyPositiveQuestionsFragment fragment = (DailyPositiveQuestionsFragment) this.host;
                        if (com.bumptech.glide.d_2.a == null) {
                            DailyPositiveFocusApplication application = DailyPositiveFocusApplication.instance;
                            Context context = com.bumptech.glide.c.c();
                            com.bumptech.glide.d_2.a = new AppDatabase(context, "DailyPositiveDBName8.db", null, 32);
                        }

                        AppDatabase database = com.bumptech.glide.d_2.a;
                        int type = challenge.iconResId;
                        int alarmId = database.getItemId(type);
                        if (alarmId != 0) {
                            AlarmScheduler.cancelReminder(fragment.requireActivity(), alarmId);
                        }

                        if (com.bumptech.glide.d_2.a == null) {
                            DailyPositiveFocusApplication application = DailyPositiveFocusApplication.instance;
                            Context context = com.bumptech.glide.c.c();
                            com.bumptech.glide.d_2.a = new AppDatabase(context, "DailyPositiveDBName8.db", null, 32);
                        }

                        database = com.bumptech.glide.d_2.a;
                        database.deleteItemByTimeAndType(challenge.itemId, type);
                        Toast.makeText(fragment.requireActivity().getApplicationContext(), 2131952287, 1).show();
                        ChallengesAdapter adapter = fragment.adapter;
                        if (adapter != null) {
                            adapter.removeItem(position);
                        }

                        adapter = fragment.adapter;
                        if (adapter != null) {
                            adapter.notifyItemRemoved(position);
                        }

                        FragmentListBinding binding = fragment.binding;
                        binding.recyclerView.post(new DismissRunnable(fragment, 0));
                        adapter = fragment.adapter;
                        if (adapter != null && adapter.items.size() == 0) {
                            binding = fragment.binding;
                            binding.emptyView.setVisibility(0);
                        }

                        return;
                    }
                    default: {
                        // Every kind outside 0 to 5 reaches this branch, so the item must be a
                        // TaskItem and the host a SomedayTasksFragment.
                        TaskItem task = (TaskItem) this.item;
                        SomedayTasksFragment fragment = (SomedayTasksFragment) this.host;
                        SomedayTask entry = task.data;
                        if (com.bumptech.glide.d_2.a == null) {
                            DailyPositiveFocusApplication application = DailyPositiveFocusApplication.instance;
                            Context context = com.bumptech.glide.c.c();
                            com.bumptech.glide.d_2.a = new AppDatabase(context, "DailyPositiveDBName8.db", null, 32);
                        }

                        AppDatabase database = com.bumptech.glide.d_2.a;
                        int noId = AppDatabase.NO_ID;
                        long entryId = entry.id;
                        // Images linked to the task's created value are deleted before the task
                        // itself, and both deletes are keyed by created, not by id.
                        database.deleteOwnImages(2, entry.created, defaults);
                        if (com.bumptech.glide.d_2.a == null) {
                            DailyPositiveFocusApplication application = DailyPositiveFocusApplication.instance;
                            Context context = com.bumptech.glide.c.c();
                            com.bumptech.glide.d_2.a = new AppDatabase(context, "DailyPositiveDBName8.db", null, 32);
                        }

                        database = com.bumptech.glide.d_2.a;
                        database.deleteSomedayTask(entry.created);
                        // The reminder is cancelled with no stored-id check, using the task id
                        // narrowed to int. An id of 2147483648 becomes -2147483648.
                        AlarmScheduler.cancelReminder(fragment.requireActivity(), (int) entryId);
                        Toast.makeText(fragment.requireActivity().getApplicationContext(), 2131952848, 1).show();
                        ChallengesAdapter adapter = fragment.adapter;
                        if (adapter != null) {
                            adapter.removeItem(position);
                        }

                        adapter = fragment.adapter;
                        if (adapter != null) {
                            adapter.notifyItemRemoved(position);
                        }

                        // This fragment exposes its binding through getBinding() rather than a
                        // field.
                        De binding = fragment.getBinding();
                        ((RecyclerView) binding.u).post(new UpdateRunnable(8, fragment));
                        adapter = fragment.adapter;
                        if (adapter != null && adapter.items.size() == 0) {
                            binding = fragment.getBinding();
                            ((MaterialTextView) binding.t_3).setVisibility(0);
                        }

                        return;
                    }
                }
            }
        }
    }
}
