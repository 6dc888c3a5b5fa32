/*
 * Search screen for someday tasks: tapping a task row returns that task's id to the calling
 * activity with result code 1202 and closes the screen, and the search menu action reopens the
 * search prompt.
 */
package com.syvonix.dailypositivefocus.ui.search;

import runtime.Checks;

import search.SearchTasksBaseActivity;

import app.someday.ui.TaskItem2;

import android.content.Intent;
import android.view.MenuItem;

import com.syvonix.dailypositivefocus.R;

import items.ListItem;

public final class SearchSomedayTasksActivity extends SearchTasksBaseActivity {
    @Override
    public final boolean onItemClick(int i) {
        ListItem item = getFlexibleAdapter().getItem(i);
        // Rows that are not TaskItem2 return false and leave the activity open.
        if (item instanceof TaskItem2) {
            Intent intent = new Intent();
            intent.putExtra("SEARCH_TASK_RESULT_EXTRA", ((TaskItem2) item).task.id);
            setResult(1202, intent);
            finish();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Checks.checkNotNullParameter("item", menuItem);
        if (menuItem.getItemId() == R.id.action_search) {
            onSearchRequested();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }
}
