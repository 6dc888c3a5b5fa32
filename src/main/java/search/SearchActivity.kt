/*
 * Builds the search list once in onCreate and then filters it in place as the query changes;
 * nothing is reloaded while the screen is open. The entries are wrapped with one shared header per
 * date and handed to ChallengesAdapter. The SearchView text goes through search into the adapter's
 * filter. A tap reads the wrapped item back out of the adapter and returns its fields in the
 * result intent.
 */
package search

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ChallengesAdapter
import adapters.AffirmationActionListener
import app.journey.ui.JourneyEntry
import app.journey.ui.JourneyItem
import app.settings.AppUtils
import app.someday.ui.SomedayTaskHeaderItem
import com.bumptech.glide.d_2
import com.syvonix.dailypositivefocus.R

/**
 * Searches the journal: all entries, or those of the challenge given in the "challenge" extra, by
 * text, category or date. A tapped entry goes back to the caller with result code 1204.
 */
class SearchActivity : AppCompatActivity(), AffirmationActionListener {
    private lateinit var adapter: ChallengesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate and before setContentView, so the inflated layout takes the
        // theme's colours; any index other than 1 or 2 gets the sad theme.
        when (AppUtils.getThemeIndex(this)) {
            1 -> setTheme(R.style.HappyNoFringeTheme)
            2 -> setTheme(R.style.ExcitedNoFringeTheme)
            else -> setTheme(R.style.SadNoFringeTheme)
        }
        setContentView(R.layout.activity_search_journey)

        // Entries of one formatted date share one header, as in the journal list.
        val entries = ArrayList<JourneyEntry>()
        val headers = HashMap<String, SomedayTaskHeaderItem>()
        // A missing "challenge" extra is read as 0 and passed on as it is.
        for (item in d_2.h().getJourneyEntries(intent.getLongExtra("challenge", 0L))) {
            val journeyItem = item as JourneyItem
            val date = AppUtils.formatDate(journeyItem.date)
            // getOrPut reuses the header of an earlier entry with the same formatted date: two
            // entries of one date share one header object, and an entry of another date gets a new
            // one.
            val header = headers.getOrPut(date) { SomedayTaskHeaderItem(date) }
            entries.add(JourneyEntry(header, journeyItem))
        }
        adapter = ChallengesAdapter(entries, this, false)
        adapter.setDisplayHeadersAtStartUp(true)
        adapter.showAllHeaders()

        val list = findViewById<RecyclerView>(R.id.recyclerView)!!
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter

        findViewById<View>(R.id.backButton)!!.setOnClickListener { finish() }
        val searchView = findViewById<SearchView>(R.id.searchView)!!
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                search(query)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                search(newText)
                return true
            }
        })
        searchView.requestFocus()
    }

    /** An empty text shows every entry again. */
    private fun search(text: String?) {
        // A null text is treated as empty, and spaces at either end are trimmed, so " walk "
        // filters the same as "walk".
        adapter.setFilter(text?.trim() ?: "")
        adapter.filterItems()
    }

    override fun onItemClick(position: Int): Boolean {
        // Headers and any other non-entry rows return false and leave the screen open.
        val entry = adapter.getItem(position) as? JourneyEntry ?: return false
        val item = entry.journeyItem
        val result = Intent()
        result.putExtra("SEARCH_TASK_RESULT_EXTRA_DATE", item.date)
        result.putExtra("SEARCH_TASK_RESULT_EXTRA_GROUP", item.itemGroup)
        result.putExtra("SEARCH_ENTRY_RESULT_EXTRA_TEXT", item.text)
        result.putExtra("SEARCH_ENTRY_RESULT_EXTRA_CATEGORY", item.category)
        // 1204 is a custom result code rather than RESULT_OK, so the caller has to test for that
        // value.
        setResult(1204, result)
        finish()
        return true
    }
}
