/*
 * Reacts to a button in a dialog over JourneyInfoFragment, picking the branch by the action code
 * fixed at construction. Code 0 saves the entry. Code 1 leaves the screen, but first passes each
 * existing note of the view model that is not among the images stored for the current date to
 * CrashReporter.remove. Any other code deletes the current journey entry, shows a toast and
 * leaves. Both leaving branches pop the back stack of the activity's nav host.
 */
package app.journey.ui

import android.content.DialogInterface
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import app.database.AppDatabase
import media.NoteRecord
import logging.CrashReporter
import files.FileUtils
import app.reminders.PermissionChecker
import com.syvonix.dailypositivefocus.R
import com.syvonix.dailypositivefocus.ui.journey.JourneyInfoFragment

class JourneyInfoDialogListener(
  private val fragment: JourneyInfoFragment,
  private val action: Int
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    when (action) {
      0 -> {
        fragment.saveEntry()
      }
      1 -> {
        // tempList stays empty when there is no current item, so every existing note in the view
        // model is then passed to remove.
        val tempList = mutableListOf<NoteRecord>()
        val currentItem = fragment.viewModel.currentJourneyItem()
        if (currentItem != null) {
          // The shared database holder is created on first use while it is still null; the same
          // guard comes before each database call in these files.
          if (com.bumptech.glide.d_2.a == null) {
            com.bumptech.glide.d_2.a = AppDatabase(com.bumptech.glide.c.c(),
              "DailyPositiveDBName8.db", null, 32)
          }
          tempList.addAll(com.bumptech.glide.d_2.a!!.getOwnImages(currentItem.date,
            1))
        }

        // Any exception while checking or removing notes is swallowed, so the keyboard hiding and
        // navigation below still run.
        try {
          val notes = fragment.viewModel.notes.value
          notes?.forEach { record ->
            if (!tempList.contains(record)) {
              if (FileUtils.exists(record)) {
                CrashReporter.remove(record)
              }
            }
          }
        } catch (_: Exception) {
        }

        fragment.requireActivity()
        PermissionChecker.hideKeyboard(fragment)
        val navHostFragment = fragment.requireActivity().supportFragmentManager
          .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController.popBackStack()
      }
      else -> {
        // Without a current item nothing is deleted, but the toast still shows and the screen is
        // still popped.
        fragment.viewModel.currentJourneyItem()?.let {
          if (com.bumptech.glide.d_2.a == null) {
            com.bumptech.glide.d_2.a = AppDatabase(com.bumptech.glide.c.c(),
              "DailyPositiveDBName8.db", null, 32)
          }
          com.bumptech.glide.d_2.a!!.deleteJourneyEntry(it, emptyList())
        }
        Toast
          .makeText(fragment.requireActivity().applicationContext,
            R.string.deleted_journey_text, Toast.LENGTH_LONG).show()
        val navHostFragment = fragment.requireActivity().supportFragmentManager
          .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController.popBackStack()
      }
    }
  }

}
