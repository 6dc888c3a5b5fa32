/*
 * Builds the settings screen and exports the app's data as shareable PDFs. onViewCreated gives
 * each row a SettingsClickListener whose action is that row's position in a fixed array.
 * launchExport starts the export job on the IO dispatcher and hands that job to
 * loadSettingsWithProgress in a second coroutine. The export functions collect text lines from the
 * database, and writeAndShare paginates them, writes the file and offers it through a share
 * chooser.
 */
package com.syvonix.dailypositivefocus.ui.settings

import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.database.AppDatabase
import app.database.SomedayTask
import app.journey.ui.JourneyItem
import app.settings.AppUtils
import com.bumptech.glide.c
import com.bumptech.glide.d_2
import com.syvonix.dailypositivefocus.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.CrashReporter
import settings.SettingsClickListener
import settings.SettingsFragmentContinuation
import settings.loadSettingsWithProgress
import java.io.File
import java.io.FileOutputStream

/**
 * The settings screen (nav_settings): one row per SettingsClickListener action, and a progress bar
 * shown while a PDF export runs.
 */
class SettingsFragment : Fragment() {

    class Binding(val root: View, val progressBar: ProgressBar)

    /**
     * Null outside the view's lifetime: set in onCreateView and cleared in onDestroyView, so the
     * fragment never holds a destroyed view hierarchy.
     */
    var binding: Binding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_settings, container, false)
        binding = Binding(root, root.findViewById<ProgressBar>(R.id.progressBar)!!)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The action codes are the ones SettingsClickListener handles; 8 (any value above 7)
        // opens the notifications sheet.
        val rows = intArrayOf(
            R.id.settings_search_tasks, R.id.settings_export_lists, R.id.settings_export_entries,
            R.id.settings_rate_app, R.id.settings_more_apps, R.id.settings_contact,
            R.id.settings_privacy_policy, R.id.settings_terms, R.id.settings_notifications
        )
        // withIndex pairs each id with its position, so array order decides each action; for
        // example, settings_export_entries at index 2 gets action 2. Reordering the array changes
        // what a row does.
        for ((action, id) in rows.withIndex()) {
            view.findViewById<View>(id)!!.setOnClickListener(SettingsClickListener(this, action))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Runs the export of this mode (1 entries, else lists) off the main thread, with the progress bar. */
    fun launchExport(mode: Int) {
        @Suppress("UNCHECKED_CAST")
        val block = SettingsFragmentContinuation(mode, this, null) as suspend CoroutineScope.() -> Unit
        // The IO job starts first so its Job can be passed to the progress coroutine. Both run in
        // the view lifecycle scope and are cancelled when the view is destroyed.
        val export = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO, block = block)
        viewLifecycleOwner.lifecycleScope.launch { loadSettingsWithProgress(export) }
    }

    companion object {
        private const val PAGE_WIDTH = 1240
        private const val PAGE_HEIGHT = 1754
        /**
         * The left inset of every text line. wrap subtracts it twice, which leaves 1160 of the
         * 1240 page width for text.
         */
        private const val MARGIN = 40f

        /** Someday tasks, to-do list first, each task with its category and note. */
        @JvmStatic
        fun exportListsPdf(fragment: SettingsFragment) {
            val database = database()
            val lines = ArrayList<String>()
            for ((isDone, heading) in listOf(0 to R.string.settings_export_todo, 1 to R.string.settings_export_done)) {
                val tasks = database.getSomedayTasks(isDone)
                // An empty group adds neither its heading nor its blank line. With no tasks at
                // all, lines stays empty and writeAndShare shows the nothing-to-export toast.
                if (tasks.isEmpty()) continue
                lines.add(fragment.getString(heading))
                for (task in tasks) {
                    task as SomedayTask
                    // A task titled Read in category Books becomes "- Read (Books)"; a null or
                    // empty category adds nothing.
                    lines.add("- " + task.title + if (task.category.isNullOrEmpty()) "" else " (" + task.category + ")")
                    if (!task.note.isNullOrEmpty()) lines.add("  " + task.note)
                }
                lines.add("")
            }
            writeAndShare(fragment, fragment.getString(R.string.settings_export_title_lists), lines, "lists.pdf")
        }

        /** Journal entries of every type, newest first, each under its date. */
        @JvmStatic
        fun exportEntriesPdf(fragment: SettingsFragment) {
            val lines = ArrayList<String>()
            for (entry in database().getJourneyEntries(0L)) {
                entry as JourneyItem
                // The date line gets " - " and the category only when the category is non-empty. A
                // null text becomes an empty line, and with no entries nothing is written.
                lines.add(AppUtils.formatDate(entry.date) + if (entry.category.isNullOrEmpty()) "" else " - " + entry.category)
                lines.add(entry.text ?: "")
                lines.add("")
            }
            writeAndShare(fragment, fragment.getString(R.string.settings_export_title_entries), lines, "entries.pdf")
        }

        /**
         * Builds the AppDatabase only while the shared field is still null, and returns that same
         * instance on every later call.
         */
        private fun database(): AppDatabase {
            if (d_2.a == null) {
                d_2.a = AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32)
            }
            return d_2.a!!
        }

        /** Lays the lines out on A4-sized pages, writes the file and offers it to a share target. */
        private fun writeAndShare(fragment: SettingsFragment, title: String, lines: List<String>, fileName: String) {
            // If the fragment is detached, activity is null and the export ends without any
            // message.
            val activity = fragment.activity ?: return
            if (lines.isEmpty()) {
                activity.runOnUiThread {
                    Toast.makeText(activity.applicationContext, R.string.settings_export_nothing, Toast.LENGTH_LONG).show()
                }
                return
            }
            val document = PdfDocument()
            val titlePaint = TextPaint().apply {
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                textSize = 50f
                textAlign = Paint.Align.CENTER
            }
            val textPaint = TextPaint().apply {
                typeface = Typeface.DEFAULT
                textSize = 28f
            }
            // ascent is negative, so descent minus ascent is the full height of one text line at
            // size 28.
            val lineHeight = textPaint.descent() - textPaint.ascent()
            var pageNumber = 1
            var page = document.startPage(PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber).create())
            page.canvas.drawText(title, PAGE_WIDTH / 2f, 100f, titlePaint)
            var y = 200f
            for (line in lines) {
                for (part in wrap(line, textPaint)) {
                    // A part moves to a new page when y + lineHeight exceeds 1654 (1754 − 100).
                    // For example, at y = 1640 any lineHeight above 14 forces the break. Later
                    // pages start at 100 because they have no title.
                    if (y + lineHeight > PAGE_HEIGHT - 100) {
                        document.finishPage(page)
                        pageNumber++
                        page = document.startPage(PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber).create())
                        y = 100f
                    }
                    page.canvas.drawText(part, MARGIN, y, textPaint)
                    y += lineHeight
                }
            }
            document.finishPage(page)

            val folder = File(activity.filesDir.absolutePath + "/dailypositivefocus")
            if (!folder.exists()) folder.mkdirs()
            val file = File(folder, fileName)
            try {
                // use closes the stream even when writeTo throws, and finally closes the document
                // on every path, including the early return.
                FileOutputStream(file).use { document.writeTo(it) }
            } catch (e: Exception) {
                CrashReporter.report()
                return
            } finally {
                document.close()
            }
            activity.runOnUiThread {
                val uri = FileProvider.getUriForFile(activity, activity.applicationContext.packageName + ".provider", file)
                val intent = Intent(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.setDataAndType(uri, "application/pdf")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                try {
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.action_send)))
                } catch (e: Exception) {
                    Toast.makeText(activity.applicationContext, R.string.image_share_ex, Toast.LENGTH_SHORT).show()
                }
            }
        }

        /**
         * Splits text into parts that fit the printable width. breakText counts how many leading
         * characters fit, and the cut moves back to just after the last space within them, so
         * words stay whole.
         */
        private fun wrap(text: String, paint: Paint): List<String> {
            // An empty line still yields one empty part, so blank lines keep their vertical space.
            if (text.isEmpty()) return listOf("")
            val parts = ArrayList<String>()
            var rest = text
            val width = PAGE_WIDTH - 2 * MARGIN
            while (rest.isNotEmpty()) {
                var count = paint.breakText(rest, true, width, null)
                // lastIndexOf searches backward from index count, so a space right at the cut
                // point also counts.
                val space = rest.lastIndexOf(' ', count)
                // The cut stays as measured for the final part, and also when no space exists or
                // the only one is at index 0; a word longer than the width is then split mid-word.
                if (count < rest.length && space > 0) count = space + 1
                parts.add(rest.substring(0, count))
                rest = rest.substring(count)
            }
            return parts
        }
    }
}
