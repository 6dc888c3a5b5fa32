/*
 * Reads flexibleAdapter from the activity on every call, so it always filters the adapter the
 * activity holds at that moment.
 */
package search

import androidx.appcompat.widget.SearchView
import java.util.Locale

/** Filters the search screen's task list as the query is typed or submitted. */
class SearchQueryListener(private val activity: SearchTasksBaseActivity) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String?): Boolean {
        filter(query)
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        filter(newText)
        return true
    }

    private fun filter(text: String?) {
        val adapter = activity.flexibleAdapter
        // Null becomes empty. For example, " Walk " becomes "walk" in the default locale.
        adapter.setFilter((text ?: "").trim().lowercase(Locale.getDefault()))
        adapter.filterItems()
    }
}
