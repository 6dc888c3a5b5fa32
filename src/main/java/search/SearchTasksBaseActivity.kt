/*
 * Builds a search screen over stored tasks. onCreate applies a theme, inflates and binds the
 * layout, and sets up the search view, whose typed queries go to SearchQueryListener. It then
 * reads every row of somedayTasksDb, joins tasks whose notes span several rows, and wraps each
 * task in a TaskItem2 under a per-category header. A ChallengesAdapter holds these items, and its
 * original list is posted to the adapter's handler as message 2. onCreate is final, and it works
 * only when the concrete activity is SearchSomedayTasksActivity.
 */
package search

import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.AffirmationActionListener
import adapter.ChallengesAdapter
import app.database.AppDatabase
import app.database.SomedayTask
import app.settings.AppUtils
import app.someday.ui.SomedayTaskHeaderItem
import app.someday.ui.TaskItem2
import app.ui.common.ClickActionListener
import app.reminders.PermissionChecker
import joiner.TextJoiner
import providers.ViewModelProviderHelper
import com.syvonix.dailypositivefocus.R
import com.syvonix.dailypositivefocus.ui.search.SearchSomedayTasksActivity
import java.util.Locale

abstract class SearchTasksBaseActivity : AppCompatActivity(),
    AffirmationActionListener {

  /**
   * Assigned in onCreate before any view is touched; because it is lateinit, reading it before
   * then throws.
   */
  internal lateinit var binding: ViewModelProviderHelper
  lateinit var flexibleAdapter: ChallengesAdapter

  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The theme is set before inflation so the views pick up its attributes. Index 0 and any value
    // outside 0..2 both give SadNoFringeTheme.
    when (AppUtils.getThemeIndex(this@SearchTasksBaseActivity)) {
      0 -> setTheme(R.style.SadNoFringeTheme)
      1 -> setTheme(R.style.HappyNoFringeTheme)
      2 -> setTheme(R.style.ExcitedNoFringeTheme)
      else -> setTheme(R.style.SadNoFringeTheme)
    }
    val view = layoutInflater.inflate(R.layout.activity_search_someday_tasks, null,
      false)
    val binding = ViewModelProviderHelper.bind(view)
    this.binding = binding
    setContentView(view as CoordinatorLayout)

    binding.searchView.apply {
      setIconifiedByDefault(false)
      isFocusable = true
      requestFocusFromTouch()
      isIconified = false
      queryHint = getString(R.string.search_tasks_text)
      // If the inner text view is missing or has another type, the exception is ignored and the
      // query text keeps its default colour.
      try {
        val tv = binding.searchView.findViewById<View>(R.id.search_src_text)
            as SearchView.SearchAutoComplete
        tv.setTextColor(Color.WHITE)
      } catch (_: Exception) {
      }
      setOnQueryTextListener(SearchQueryListener(this@SearchTasksBaseActivity))
    }

    binding.backButton
      .setOnClickListener(ClickActionListener(13, this@SearchTasksBaseActivity))
    binding.recyclerView.layoutManager =
        LinearLayoutManager(this@SearchTasksBaseActivity, RecyclerView.VERTICAL,
            false)
    // This cast throws ClassCastException unless the instance is a SearchSomedayTasksActivity,
    // which is then passed to the adapter.
    val activity = this as SearchSomedayTasksActivity
    val tempList = mutableListOf<TaskItem2>()
    val headerMap = mutableMapOf<String, SomedayTaskHeaderItem>()
    if (com.bumptech.glide.d_2.a == null) {
      com.bumptech.glide.d_2.a = AppDatabase(com.bumptech.glide.c.c(),
        "DailyPositiveDBName8.db", null, 32)
    }
    val database: SQLiteOpenHelper = com.bumptech.glide.d_2.a!!
    val readableDatabase = database.readableDatabase
    val allTasks = mutableListOf<SomedayTask>()
    val cursor = readableDatabase.rawQuery("select * from somedayTasksDb ORDER BY category",
      null)
    // a note spread over several rows is joined until its last part is read
    var combinedNote = ""
    while (cursor.moveToNext()) {
      val category = cursor.getString(cursor.getColumnIndex("category"))
      val title = cursor.getString(cursor.getColumnIndex("title"))
      val note = cursor.getString(cursor.getColumnIndex("note"))
      val isDone = cursor.getInt(cursor.getColumnIndex("isDone"))
      val created = cursor.getLong(cursor.getColumnIndex("created"))
      val reminder = cursor.getLong(cursor.getColumnIndex("reminder"))
      val setDone = cursor.getLong(cursor.getColumnIndex("setDone"))
      val id = cursor.getLong(cursor.getColumnIndex("_id"))
      val itemGroup = cursor.getInt(cursor.getColumnIndex("itemGroup"))
      val itemIndex = cursor.getInt(cursor.getColumnIndex("itemIndex"))
      val count = cursor.getInt(cursor.getColumnIndex("count"))
      // Each row falls into one of three cases. A lone row (index 0, count 0 or 1) is a whole
      // task. The last part (index + 1 == count) completes a split note. Any other row is an
      // earlier part. Example: with count 3 and indexes 0, 1, 2, rows 0 and 1 add their text to
      // the buffer, then row 2 emits one task holding all three parts and clears the buffer. The
      // emitted task takes its title, id and other fields from the last part's row. Joining needs
      // a note's parts to be read one after another in index order.
      if (itemIndex == 0 && count <= 1) {
        // The !! assertions throw if category, title or note is null in a row.
        allTasks.add(SomedayTask(category!!, title!!, note!!, itemGroup, isDone, id,
          setDone, reminder, created))
      } else if (itemIndex + 1 == count) {
        val fullNote = TextJoiner.concat(combinedNote, note)
        allTasks.add(SomedayTask(category!!, title!!, fullNote, itemGroup, isDone, id,
          setDone, reminder, created))
        combinedNote = ""
      } else {
        combinedNote = TextJoiner.concat(combinedNote, note)
      }
    }
    cursor.close()
    // headerMap keeps one header per category, so tasks that share a category reuse the same
    // header object; only its title goes into each TaskItem2.
    allTasks.forEach {
      val header = headerMap[it.category] ?: SomedayTaskHeaderItem(it.category)
      headerMap[it.category] = header
      tempList.add(TaskItem2(header.title, it))
    }
    this@SearchTasksBaseActivity.apply {
      PermissionChecker.pendingText = "searchTasksAdapter"
      flexibleAdapter =
          ChallengesAdapter(tempList, activity, false)
      binding.recyclerView.adapter = flexibleAdapter
      flexibleAdapter.filterText = "".trim().lowercase(Locale.getDefault())
      val filterAdapter = flexibleAdapter
      // originalItems is filled from items only when it is not already set, so an existing
      // unfiltered list is kept.
      if (filterAdapter.originalItems == null) {
        filterAdapter.originalItems = filterAdapter.items
      }
      val unfilteredItems = filterAdapter.originalItems
      val handler = filterAdapter.handler
      // Any earlier queued message 2 is dropped first, so only this one, carrying the unfiltered
      // list, is handled.
      handler.removeMessages(2)
      handler.sendMessage(Message.obtain(handler, 2, unfilteredItems))
    }
  }
}
