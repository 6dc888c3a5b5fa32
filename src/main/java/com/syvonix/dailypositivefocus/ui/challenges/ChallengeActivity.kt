/*
 * Shows one challenge chosen by the "challenge" long extra and builds a shareable PDF of its
 * journey entries. onCreate picks the theme, loads the ChallengeViewModel and sets up a nav graph
 * whose start tab depends on the item type. It also sets the status texts, and the options menu
 * shows items based on the same item type and the completion state. progressSummary counts
 * matching entries straight from the database. The static createAndSharePdf lays the entries out
 * page by page and hands the file to a share chooser. viewModel must be set in onCreate before
 * anything else reads it, and binding lives from onCreate until onDestroy.
 */
package com.syvonix.dailypositivefocus.ui.challenges

import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.media.ExifInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextPaint
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.bumptech.glide.c
import com.bumptech.glide.d_2
import com.syvonix.dailypositivefocus.R
import app.database.AppDatabase
import app.themes.BackgroundImageActivity
import app.themes.binding.ChallengeBinding
import app.challenge.listeners.ChallengeActivityHolder
import app.challenge.listeners.ChallengeActivityTask
import app.challenge.listeners.ChallengeOffsetListener
import app.challenge.listeners.ChallengeNavigationListener
import app.challenge.listeners.DialogActionListener
import app.challenge.listeners.StateObserver
import app.challenge.listeners.ChallengeTaskCoroutine
import app.challenge.listeners.ChallengeCompletionCoroutine
import app.challenge.listeners.ChallengeActivityInjector
import app.challenge.listeners.ChallengeHostFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.focus.viewmodel.ChallengeViewModel
import app.journey.ui.JourneyItem
import app.settings.AppUtils
import app.tapprompt.TapPromptBuilder
import app.tapprompt.focals.PromptFocal
import app.ui.common.ClickActionListener
import app.ui.common.DismissClickListener as DialogDismissListener
import intents.ChallengeIntents
import joiner.TextJoiner
import logging.CrashReporter
import app.util.AlarmScheduler
import providers.ViewModelProviderHelper
import androidx.core.content.ContextCompat as ColorUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

/**
 * Screen for a single challenge; its menu actions and the PDF export all read state from the same
 * viewModel and binding.
 */
class ChallengeActivity : BackgroundImageActivity() {
    /**
     * Set on the first inject() call so later calls skip the component lookup.
     */
    var injected: Boolean = false

    init {
        // Runs inject() as soon as the activity's context becomes available, so injection does not
        // wait for the body of onCreate.
        addOnContextAvailableListener(OnContextAvailableListener { context -> inject() })
    }

    @JvmField
    var binding: ChallengeBinding? = null

    /**
     * Counts the challenge's journey entries and formats them against challengeLength; when the
     * view model has no challenge the result is an empty string.
     */
    val progressSummary: String
        get() {
            val challenge = viewModel.challenge

            if (challenge != null) {
                // Debug log of the challenge start and of the current time plus five seconds, both
                // formatted.
                CrashReporter.logDebug(
                    AppUtils.formatDateTime(challenge.challengeStart),
                    AppUtils.formatDateTime(System.currentTimeMillis() + 5000)
                )

                // If d_2.a is still null, one AppDatabase is created and stored there, so later
                // reads reuse that instance.
                if (d_2.a == null) {
                    d_2.a = AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32)
                }
                val local_dbManager: SQLiteOpenHelper = d_2.a!!

                val dateFrom = challenge.challengeStart
                val dateTo = System.currentTimeMillis() + 60000
                val db = local_dbManager.readableDatabase
                val jPosts = ArrayList<JourneyItem>()
                // Selects rows whose typeGroup equals challenge.time and whose date falls between
                // one minute before the start and one minute after now, newest first. For example,
                // with start 1_000_000 the bounds are date>940000 and date<now+60000. The values
                // are concatenated into the SQL text.
                val selection_count =
                    "select * from ownJourney WHERE typeGroup=" + challenge.time + " and date>" + (dateFrom - 60000) + " and date<" + dateTo + " ORDER BY date DESC"
                val cursor = db.rawQuery(selection_count, null)
                // An empty result skips the loop, leaves jPosts empty and still closes the cursor
                // below.
                if (cursor.count > 0) {
                    var tmp_text = ""
                    while (cursor.moveToNext()) {
                        val category: String = cursor.getString(cursor.getColumnIndex("category"))
                        // The stored marker "HEITTO" is turned back into an apostrophe, both in
                        // the category and in the note text.
                        val text = category.replace("HEITTO", "'")

                        val noteText: String = cursor.getString(cursor.getColumnIndex("text"))
                        val note = noteText.replace("HEITTO", "'")

                        val date = cursor.getLong(cursor.getColumnIndex("date"))
                        val itemIndex2 = cursor.getInt(cursor.getColumnIndex("itemIndex"))
                        val count = cursor.getInt(cursor.getColumnIndex("count"))
                        val if2 = cursor.getInt(cursor.getColumnIndex("itemGroup"))
                        val tf2 = cursor.getLong(cursor.getColumnIndex("typeGroup"))
                        // A row with itemIndex 0 and count at most 1 is one whole entry. Other
                        // rows are parts: their notes collect in tmp_text until the part with
                        // itemIndex+1 == count adds a single item. For example, parts 0, 1 and 2
                        // of count 3 give one JourneyItem, so jPosts.size counts entries, not
                        // rows.
                        if (itemIndex2 == 0 && count <= 1) {
                            jPosts.add(JourneyItem(if2, date, tf2, text, note))
                        } else if (itemIndex2 + 1 == count) {
                            // Last part of a multi-part entry: store the joined text and start over
                            jPosts.add(JourneyItem(if2, date, tf2, text, TextJoiner.join(tmp_text, note)))
                            tmp_text = ""
                        } else {
                            tmp_text = TextJoiner.join(tmp_text, note)
                        }
                    }
                }
                cursor.close()

                // The message wording depends on item type. For example, 3006 uses
                // challenge_progress_read, and any maker type from 3008 to 3022 except 3014 and
                // 3015 uses maker_progress.
                val resId = when (viewModel.itemType) {
                    3003, 3004 -> R.string.advices_progress
                    3006 -> R.string.challenge_progress_read
                    3007 -> R.string.challenge_progress_read_text
                    3008, 3009, 3010, 3011, 3012, 3013, 3016, 3017, 3018, 3019, 3020, 3021, 3022 -> R.string.maker_progress
                    else -> R.string.challenge_progress
                }

                // Both format arguments are filled in order; for example, 4 entries in a 7-day
                // challenge gives getString(resId, 4, 7).
                return getString(resId, jPosts.size, challenge.challengeLength)
            } else return ""
        }

    lateinit var viewModel: ChallengeViewModel

    /**
     * The flag is set before the lookup, so even a failing cast is not retried; `as` throws if the
     * component is not a ChallengeActivityInjector.
     */
    override fun inject() {
        if (!injected) {
            injected = true
            generatedComponent() as ChallengeActivityInjector
        }
    }

    /**
     * Points a tap prompt at actionText with a white background and lets touches anywhere dismiss
     * and finish it. Prompt state changes go to ChallengeActivityHolder(this, 1). It reads binding
     * with !!, so it may only run while the activity has views.
     */
    fun showTutorial() {
        val builder = TapPromptBuilder(this)
        builder.targetView = binding!!.actionText
        builder.targetSet = true
        builder.primaryText = builder.resourceFinder.getString(R.string.hint_challenge_completed)
        builder.backgroundColour = ColorUtils.getColor(this, R.color.white)
        builder.focalColour = -1
        builder.primaryTextColour = -1
        builder.secondaryTextColour = -1
        builder.dismissOnTouch = true
        builder.finishOnTouch = true
        builder.captureOutsideTouch = true
        builder.captureFocalTouch = true
        builder.promptFocal = PromptFocal()
        builder.stateChangeListener = ChallengeActivityHolder(this, 1)
        val prompt = builder.create()
        // create() can return null; then nothing is shown and no dismiss timer is posted.
        if (null != prompt) {
            // Dismiss the prompt automatically after ten seconds
            val dismissTask = prompt.dismissTask
            prompt.view.postDelayed(dismissTask, 10000L)
            prompt.show()
        }
    }

    /**
     * The steps run in order: injection and creation first, then the theme, then the view model,
     * and only then the layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        injectAndCreate(savedInstanceState)
        // Theme index 1 picks the black theme, 2 the dark theme, and any other value the default.
        val themeRes = when (AppUtils.getThemeIndex(this)) {
            1 -> R.style.AppTheme_Black
            2 -> R.style.AppTheme_Dark
            else -> R.style.AppTheme
        }
        // Must run before the binding is inflated so that the views are built with the chosen
        // theme.
        setTheme(themeRes)
        viewModel = ViewModelProviderHelper(this).get(ChallengeViewModel::class.java)
        // Without the extra the id is 0.
        viewModel.challengeId = intent.getLongExtra("challenge", 0L)
        binding = ChallengeBinding.inflate(layoutInflater)

        setContentView(binding!!.root)
        setSupportActionBar(binding!!.toolbar)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        // With no challenge there is nothing to show: a toast appears and the activity finishes
        // before any navigation or view setup.
        if (viewModel.challenge == null) {
            Toast.makeText(applicationContext, R.string.error_loading, Toast.LENGTH_LONG).show()

            finish()
            return
        }

        // Records the time this screen was last opened under "APP_USED_LAST_TIME_3".
        AppUtils.putLongPref(this, "APP_USED_LAST_TIME_3", System.currentTimeMillis())

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navController.navInflater.inflate(R.navigation.challenge_nav_graph)
        // Maker item types start on tab_maker and all others on tab_dialog. The same list of types
        // also drives progressSummary and the menu, so all of them must change together.
        when (viewModel.itemType) {
            3008, 3009, 3010, 3011, 3012, 3013, 3016, 3017, 3018, 3019, 3020, 3021, 3022 ->
                navGraph.setStartDestination(R.id.tab_maker)
            else ->
                navGraph.setStartDestination(R.id.tab_dialog)
        }
        // The graph is set only after its start destination is chosen.
        navController.setGraph(navGraph, null)

        // With an empty set of top-level destinations, every destination shows the up arrow, which
        // onSupportNavigateUp handles.
        val appBarConfiguration = AppBarConfiguration.Builder(HashSet<Int>()).build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        binding!!.appBarLayout.addOnOffsetChangedListener(ChallengeOffsetListener(this))

        navController.addOnDestinationChangedListener(ChallengeNavigationListener(this))

        // The binding exposes headerImage as nullable, so the theme image is only set when that
        // view exists.
        val headerImage = binding!!.headerImage
        if (headerImage != null) {
            headerImage.setImageResource(AlarmScheduler.getThemeImageRes(viewModel.itemType))
        }

        // A completed challenge shows actionText and statusTextAlt; an open one shows the divider
        // and statusText. In both cases exactly one of the two status views is visible, and both
        // get the same text below.
        if (viewModel.isCompleted()) {
            binding!!.actionText.visibility = View.VISIBLE
            binding!!.statusDivider.visibility = View.GONE
            binding!!.statusText.visibility = View.GONE
            binding!!.statusTextAlt.visibility = View.VISIBLE
        } else {
            binding!!.actionText.visibility = View.GONE
            binding!!.statusDivider.visibility = View.VISIBLE
            binding!!.statusText.visibility = View.VISIBLE
            binding!!.statusTextAlt.visibility = View.GONE
        }

        binding!!.actionText.setOnClickListener(ClickActionListener(2, this))

        val challenge = viewModel.challenge
        binding!!.toolbar.title = if (challenge != null) getString(c.f(challenge.type)) else ""

        val progress = viewModel.getStatusText(this)

        binding!!.statusText.text = progress
        binding!!.statusTextAlt.text = progress

        // The key is per item type. The task runs only when the stored value is false; a missing
        // key reads as true and does nothing.
        val showKey = "PREFERENCES_CHALLENGE_COMPLETED_SHOWN" + viewModel.itemType

        if (!AppUtils.getPreferences(this).getBoolean(showKey, true)) {
            // The key is flipped to true before the task is posted, so the task runs once for each
            // time the flag is set to false.
            AppUtils.putBooleanPref(
                this, "PREFERENCES_CHALLENGE_COMPLETED_SHOWN" + viewModel.itemType,
                true
            )

            // ChallengeActivityTask(this, 1) runs 100 ms later on the main thread, after onCreate
            // has returned.
            Handler(Looper.getMainLooper()).postDelayed(ChallengeActivityTask(this, 1), 100)
        }
    }

    /**
     * Edit shows only while the challenge is open and reads "add" for maker types. The completed
     * item shows only for non-maker types, and the cards item only for maker types.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.challenge_menu, menu)

        var menuItem = menu.findItem(R.id.action_edit)
        if (null != menuItem) {
            menuItem.isVisible = !viewModel.isCompleted()
            when (viewModel.itemType) {
                3008, 3009, 3010, 3011, 3012, 3013, 3016, 3017, 3018, 3019, 3020, 3021, 3022 ->
                    menuItem.title = getString(R.string.action_add)
                else ->
                    Unit
            }
        }

        // The `as MenuItem` cast throws if the menu has no action_completed item, unlike the null
        // check used for action_edit.
        menuItem = menu.findItem(R.id.action_completed) as MenuItem
        menuItem.isVisible = when (viewModel.itemType) {
            3008, 3009, 3010, 3011, 3012, 3013, 3016, 3017, 3018, 3019, 3020, 3021, 3022 ->
                false
            else ->
                true
        }

        menuItem = menu.findItem(R.id.action_cards)
        menuItem.isVisible = when (viewModel.itemType) {
            3008, 3009, 3010, 3011, 3012, 3013, 3016, 3017, 3018, 3019, 3020, 3021, 3022 ->
                true
            else ->
                false
        }

        return true
    }

    /**
     * binding is cleared after super.onDestroy so that later work, such as the PDF share, sees
     * that the views are gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * The activity is rebuilt only when the new intent is null or names another challenge id. For
     * example, showing id 5 and receiving 7 recreates it, while receiving 5 again keeps the
     * current state. Exceptions here are caught and ignored.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        try {
            if (intent == null || viewModel.challengeId != intent.getLongExtra("challenge", 0L)) {
                recreate()
            }
        } catch (e: Exception) {
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            // Only when viewModel.isEdit is true: it starts observing actions and opens
            // ChallengeHostFragment in reminder-edit mode for this challenge id under the tag
            // "bottomDialog".
            R.id.action_edit -> {
                if (viewModel.isEdit) {
                    viewModel.actions.observe(this, StateObserver(0, this))

                    val challengeId = viewModel.challengeId
                    val challengeReminderEditDialog = ChallengeHostFragment()

                    val args = Bundle()
                    args.putBoolean("EXTRA_EDIT_REMINDER", true)
                    args.putLong("EXTRA_EDIT_ID", challengeId)

                    challengeReminderEditDialog.arguments = args
                    challengeReminderEditDialog.show(supportFragmentManager, "bottomDialog")

                    return true
                }
            }

            // The progress bar is shown first. ChallengeTaskCoroutine then runs on the IO
            // dispatcher, and ChallengeCompletionCoroutine gets the Deferred result on the main
            // thread. Both run in lifecycleScope, so they are cancelled when the activity is
            // destroyed.
            R.id.action_completed -> {

                binding!!.progressBar.visibility = View.VISIBLE

                val result = lifecycleScope.async(Dispatchers.IO) { ChallengeTaskCoroutine(this@ChallengeActivity, null).invokeSuspend(Unit) }
                lifecycleScope.launch(Dispatchers.Main, block = ChallengeCompletionCoroutine(result, this))

                return true
            }
            R.id.action_cards -> {
                ChallengeIntents.openCards(this, viewModel.itemType)
                return true
            }
            // Asks for confirmation: "no" only dismisses, and "yes" hands off to
            // DialogActionListener(0, this). This happens only when viewModel.isEdit is true.
            R.id.action_remember -> {
                if (viewModel.isEdit) {
                    val alertDialog = AlertDialogBuilder(this)
                    val title = resources.getString(c.d(viewModel.itemType))
                    alertDialog.setTitle(title)
                    alertDialog.setNegativeButton(resources.getString(R.string.text_no), DialogDismissListener(1))
                    alertDialog.setPositiveButton(resources.getString(R.string.text_yes), DialogActionListener(0, this))

                    alertDialog.show()
                    return true
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }

        // Reached only when the edit or remember branch was skipped because isEdit was false; the
        // item is then reported as not handled.
        return false
    }

    override fun onSupportNavigateUp(): Boolean {
        // The nav controller handles up first, and super runs only when there is nothing to pop.
        return (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.navigateUp() || super.onSupportNavigateUp()
    }

    companion object {
        const val UNSET = 0

        @JvmStatic
        fun wrapText(page: Canvas, text: String, paint: Paint): ArrayList<String> {
            val lines = ArrayList<String>()
            val parts = text.split("\n")
            for (line in parts) {
                var remainingText = if (line.length == 0) "\n" else line
                while (remainingText.length > 0) {
                    val charCount = paint.breakText(remainingText, true, page.width.toFloat() - 60, null) // 30 + 30

                    // Prefer breaking at the last space when it is far enough into the line
                    val index = remainingText.lastIndexOf(' ', charCount)

                    val count = if (71 <= index && index < charCount) index + 1 else charCount
                    val toAdd = remainingText.substring(0, count)
                    lines.add(toAdd)
                    remainingText = remainingText.substring(count)
                }
            }
            return lines
        }

        @JvmStatic
        fun createAndSharePdf(activity: ChallengeActivity) {
            val document = PdfDocument()

            // Every page is 1240 by 1754. Each page break builds a new PageInfo with the next
            // pageNumber.
            val pageInfo = PdfDocument.PageInfo.Builder(1240, 1754, 1).create()
            var startPage = document.startPage(pageInfo)

            if (d_2.a == null) {
                d_2.a = AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32)
            }

            val dbManager = d_2.a!!

            // Entries are loaded by the challenge id from the view model and cast without a check.
            @Suppress("UNCHECKED_CAST") val posts = dbManager.getJourneyEntries(activity.viewModel.challengeId) as ArrayList<JourneyItem>

            var canvas = startPage.canvas

            // Create a Paint object
            val paint = TextPaint()
            val tf = Typeface.DEFAULT
            paint.setTypeface(Typeface.create(tf, Typeface.NORMAL))
            paint.setColor(ColorUtils.getColor(activity, AlarmScheduler.getThemeColorRes(activity)))
            // The title uses a 50 px font, centred at x = 620 (half the page width) on baseline
            // 100.
            paint.textSize = 50f

            // Calculate the x-coordinate for center alignment
            val x = canvas.width / 2f
            // Set the text alignment to center
            paint.textAlign = Paint.Align.CENTER
            // Draw the title on the canvas
            canvas.drawText(d_2.m(activity, activity.viewModel.itemType), x, 100f, paint)

            // Paint for the date lines and separators
            val dateLine = Paint()
            dateLine.setTypeface(Typeface.create(tf, Typeface.NORMAL))
            dateLine.setColor(ColorUtils.getColor(activity, AlarmScheduler.getThemeColorRes(activity)))
            // This paint draws both the date headings and the separator lines.
            dateLine.textSize = 32f

            // Create a TextPaint object
            val categoryPaint = TextPaint()
            categoryPaint.setTypeface(Typeface.create(tf, Typeface.NORMAL))
            categoryPaint.textSize = 28f

            val formattedTextPaint = TextPaint()
            formattedTextPaint.setTypeface(Typeface.create(tf, Typeface.NORMAL))
            formattedTextPaint.textSize = 24f

            if (d_2.a == null) {
                d_2.a = AppDatabase(c.c(), "DailyPositiveDBName8.db", null, 32)
            }

            // The first page's content starts below the title at 200; every later page restarts at
            // 100.
            var y = 200f

            var lastText = ""

            // Page 1 is already open, so each break first increments the number and then starts
            // the page.
            var pageNumber = 1

            // lastText holds the previous entry's formatted date, so entries on the same day share
            // one heading.
            for (post in posts) {
                // Looked up only to check whether the first image row must fit below the heading.
                val firstPostImage = dbManager.getOwnImage(post.date, 1)

                val text = AppUtils.formatDate(post.date)
                if (text != lastText) {
                    // Check if the date line fits within the page height, or if the first picture row would fit
                    if (y + 150 > 1754) {
                        pageNumber++
                        document.finishPage(startPage)
                        startPage = document.startPage(PdfDocument.PageInfo.Builder(1240, 1754, pageNumber).create())
                        canvas = startPage.canvas
                        y = 100f
                    } else if (firstPostImage != null && y + 60 + 340 > 1754) {
                        pageNumber++
                        document.finishPage(startPage)
                        startPage = document.startPage(PdfDocument.PageInfo.Builder(1240, 1754, pageNumber).create())
                        canvas = startPage.canvas
                        y = 100f
                    }

                    // Wrap the text and add it to the current page
                    val wrappedText = wrapText(canvas, text, dateLine)
                    // After each heading line the page breaks once y passes 1600.
                    for (line in wrappedText) {
                        canvas.drawText(line, 40f, y, dateLine)
                        y += formattedTextPaint.descent() - formattedTextPaint.ascent()

                        if (y > 1600) {
                            pageNumber++
                            document.finishPage(startPage)
                            startPage = document.startPage(PdfDocument.PageInfo.Builder(1240, 1754, pageNumber).create())
                            canvas = startPage.canvas
                            y = 100f
                        }
                    }

                    // A 30 px gap follows the heading unless y was just reset to the top.
                    if (y > 100f) {
                        y += 30f
                    }
                }

                // Draw the images of the entry, two narrow images per row
                if (firstPostImage != null) {
                    // first counts image slots: odd means the left column and even means the
                    // right. pendingRow marks a left image whose row has not yet moved y down, and
                    // previousWidth places a right image beside it.
                    var first = 1
                    var pendingRow = false
                    var previousWidth = 0

                    @Suppress("UNCHECKED_CAST") val existingImagePaths = dbManager.getExistingOwnImagePaths(post.date, 1) as ArrayList<String>
                    for (imagePath in existingImagePaths) {
                        val file = File(imagePath)
                        if (file.exists()) {
                            // Each image needs 300 px below y, because the image itself is 280 px
                            // tall.
                            if (y + 300 > 1754) {
                                pageNumber++
                                document.finishPage(startPage)
                                startPage = document.startPage(PdfDocument.PageInfo.Builder(1240, 1754, pageNumber).create())
                                canvas = startPage.canvas
                                y = 100f
                            }

                            // Decode the EXIF data from the file
                            var orientation = ExifInterface.ORIENTATION_NORMAL

                            // If the orientation cannot be read, the error is logged and the image
                            // is drawn unrotated.
                            try {
                                val exifInterface = ExifInterface(imagePath)
                                orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
                            } catch (ex: Exception) {
                                CrashReporter.logError()
                            }

                            var bitmap = BitmapFactory.decodeFile(imagePath)

                            var rotation = 0
                            // A 90, 180 or 270 degree EXIF orientation is applied by redrawing the
                            // bitmap through a rotation matrix; any other value leaves it as
                            // decoded.
                            when (orientation) {
                                ExifInterface.ORIENTATION_ROTATE_90 -> {
                                    rotation = 90
                                    val matrix = Matrix()
                                    matrix.postRotate(rotation.toFloat())
                                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                                }

                                ExifInterface.ORIENTATION_ROTATE_180 -> {
                                    rotation = 180
                                    val matrix = Matrix()
                                    matrix.postRotate(rotation.toFloat())
                                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                                }

                                ExifInterface.ORIENTATION_ROTATE_270 -> {
                                    rotation = 270
                                    val matrix = Matrix()
                                    matrix.postRotate(rotation.toFloat())
                                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                                }

                                else -> {
                                }
                            }

                            // Scale the bitmap proportionally to a height of 280
                            val scaledWidth = 280f / bitmap.height * bitmap.width
                            // The height is fixed at 280 and the width scales with it. For
                            // example, 3000x4000 becomes 210 wide and 4000x3000 becomes 373 wide,
                            // with the fraction cut off.
                            val newWidth = scaledWidth.toInt()

                            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, 280, false)

                            // A wide image takes a whole row
                            val wide: Boolean
                            // An image wider than 620 fills a row alone at x = 40. If the right
                            // slot is next (first is even), y first moves 340 to close the left
                            // image's row, then checks the page. Otherwise first becomes 2, so the
                            // wide image counts as the end of a row.
                            if (scaledWidth > 620f) {
                                CrashReporter.logInfo()

                                if (first % 2 == 0) {
                                    y += 340

                                    if (300 + y > 1754) {
                                        pageNumber++
                                        document.finishPage(startPage)
                                        startPage = document.startPage(PdfDocument.PageInfo.Builder(1240, 1754, pageNumber).create())
                                        canvas = startPage.canvas
                                        y = 100f
                                    }
                                } else {
                                    first = 2
                                }

                                wide = true
                            } else {
                                wide = false
                            }

                            // Create a matrix for translation (no rotation needed with EXIF orientation applied)
                            val matrix = Matrix()

                            // Apply the appropriate translation
                            val column = first % 2
                            // A narrow image in the right slot starts at the previous image's
                            // width plus 80: a 40 px margin and a 40 px gap.
                            if (column == 0 && !wide)
                                matrix.preTranslate(previousWidth + 40f + 40f, y)
                            else
                                matrix.preTranslate(40f, y)

                            canvas.drawBitmap(scaledBitmap, matrix, null)

                            // A narrow left image keeps y so that the next image can sit beside
                            // it. A right or wide image moves y down by 340 (280 plus a 60 px
                            // gap). In both cases first++ then advances the slot.
                            if (column != 0 && !wide) {
                                pendingRow = true
                            } else {
                                y += 340
                                pendingRow = false
                            }

                            first++
                            previousWidth = newWidth
                        } else {
                            // Paths whose file no longer exists are logged and skipped without
                            // using a slot.
                            CrashReporter.log()
                        }
                    }

                    // A left image with no partner still needs its row closed before the text
                    // below.
                    if (pendingRow) {
                        y += 340
                    }
                }

                // Check if the category text and formatted text can fit on the current page
                if (y > 1650) {
                    pageNumber++
                    document.finishPage(startPage)
                    startPage = document.startPage(PdfDocument.PageInfo.Builder(1240, 1754, pageNumber).create())
                    canvas = startPage.canvas
                    y = 100f
                }

                val categoryText = post.category
                // The category is drawn with the 28 px paint. After each line the page breaks past
                // 1650, and a 40 px gap follows unless y is at the top of a page.
                if (categoryText.length > 0) {
                    val wrappedCategoryText = wrapText(canvas, categoryText, categoryPaint)
                    for (line in wrappedCategoryText) {
                        canvas.drawText(line, 40f, y, categoryPaint)
                        y += formattedTextPaint.descent() - formattedTextPaint.ascent()

                        // Check if the next line fits within the page height
                        if (y > 1650) {
                            pageNumber++
                            document.finishPage(startPage)
                            startPage = document.startPage(PdfDocument.PageInfo.Builder(1240, 1754, pageNumber).create())
                            canvas = startPage.canvas
                            y = 100f
                        }
                    }

                    if (y > 100f) y += 40f
                }

                val formattedText = post.text
                // The entry text uses the 24 px paint and breaks pages past 1680, followed by a 30
                // px gap.
                if (formattedText.length > 0) {
                    val wrappedFormattedText = wrapText(canvas, formattedText, formattedTextPaint)
                    for (line in wrappedFormattedText) {
                        canvas.drawText(line, 40f, y, formattedTextPaint)
                        y += formattedTextPaint.descent() - formattedTextPaint.ascent()

                        // Check if the next line fits within the page height
                        if (y > 1680) {
                            pageNumber++
                            document.finishPage(startPage)
                            startPage = document.startPage(PdfDocument.PageInfo.Builder(1240, 1754, pageNumber).create())
                            canvas = startPage.canvas
                            y = 100f
                        }
                    }

                    y += 30f
                }

                // Add a visual separator (line)
                canvas.drawLine(40f, y, 1200f, y, dateLine)
                y += 50
                // Adjust y-coordinate for the next element

                // Check if the next line fits within the page height
                if (y > 1600) {
                    // Start a new page
                    pageNumber++
                    document.finishPage(startPage)
                    startPage = document.startPage(PdfDocument.PageInfo.Builder(1240, 1754, pageNumber).create())
                    canvas = startPage.canvas
                    y = 100f
                    // Reset y-position to the top
                }

                lastText = text
            }

            // A page is always open at this point, because every break starts the next page right
            // away.
            document.finishPage(startPage)

            // The file is written and shared only while the activity still has its binding, that
            // is, before onDestroy.
            if (activity.binding != null) {
                // Every export uses the same file name under filesDir/dailypositivefocus, so
                // FileOutputStream replaces the previous export.
                val fileName = activity.getString(R.string.app_name_short) + ".pdf"

                // Create a file in the app's files directory
                val cacheDir = activity.filesDir.absolutePath + "/dailypositivefocus"
                val folder = File(cacheDir)
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                var file: File? = File(cacheDir, fileName)

                // Write the content to the file
                try {
                    // If writing fails, the stack trace is printed and file becomes null, so
                    // nothing is shared.
                    val outputStream = FileOutputStream(file)
                    document.writeTo(outputStream)
                    outputStream.flush()
                    outputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    file = null
                }
                if (file != null) {
                    val fileIntent = Intent()
                    fileIntent.setAction(Intent.ACTION_SEND)

                    // getUriForFile throws unless a FileProvider with this authority is set up to
                    // cover the folder.
                    val uri = FileProvider.getUriForFile(
                        activity,
                        activity.applicationContext.packageName + ".provider",
                        file
                    )

                    fileIntent.putExtra(Intent.EXTRA_STREAM, uri)

                    // The content URI is sent as both the stream and the data, with read
                    // permission granted, so the receiving app can open the PDF. If no app can
                    // handle the chooser, a short toast appears instead.
                    fileIntent.setDataAndType(uri, "application/pdf")
                    fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    try {
                        activity.startActivity(
                            Intent.createChooser(
                                fileIntent,
                                activity.getString(R.string.action_send)
                            )
                        )
                    } catch (e: Exception) {
                        Toast.makeText(
                            activity.applicationContext,
                            activity.getString(R.string.image_share_ex),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }
}
