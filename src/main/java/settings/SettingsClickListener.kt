/*
 * Routes taps on the settings screen by the action code given at construction. The actions
 * navigate to task search, start one of two exports, open the store listing, show bottom sheets,
 * compose a contact email, or open the privacy and terms pages. Each branch works through the
 * SettingsFragment passed in. Any code outside 0..7 shows the battery-optimization sheet.
 */
package settings

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import logging.CrashReporter
import com.syvonix.dailypositivefocus.R
import com.syvonix.dailypositivefocus.ui.settings.SettingsFragment

class SettingsClickListener(
  private val fragment: SettingsFragment,
  private val action: Int
) : View.OnClickListener {
  override fun onClick(v: View) {
    when (action) {
      0 -> {
        val navHostFragment = fragment.requireActivity().supportFragmentManager
          .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController.navigate(R.id.action_fragmentRoot_to_fragmentSearchSomeday, null)
      }
      1 -> {
        fragment.launchExport(2)
      }
      2 -> {
        fragment.launchExport(1)
      }
      3 -> {
        val appPackageName: String =
          fragment.requireActivity().packageName // getPackageName() from Context or Activity object
        // The market: URI opens the store app. If no activity handles it, startActivity throws and
        // the web listing for the same package opens instead; that second call is outside any try,
        // so a failure there propagates.
        try {
          fragment.startActivity(
            Intent(
              Intent.ACTION_VIEW,
              Uri.parse("market://details?id=$appPackageName")
            )
          )
        } catch (_: Exception) {
          fragment.startActivity(
            Intent(
              Intent.ACTION_VIEW,
              Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
            )
          )
        }
      }
      4 -> {
        val bottomSheet = MoreAppsFragment()
        bottomSheet.show(fragment.childFragmentManager, "MoreAppsBottomSheet")
      }
      5 -> {
        val to = fragment.getString(R.string.contact_email_text)
        val intent = Intent(Intent.ACTION_SEND)
        // The message/rfc822 type narrows the chooser to apps that handle email.
        intent.type = "message/rfc822"
        intent.putExtra(
          Intent.EXTRA_EMAIL,
          arrayOf(to)
        )
        intent.putExtra(
          Intent.EXTRA_SUBJECT,
          fragment.getString(R.string.email_subject_text)
        )
        // If no app can take the chooser intent, a long toast says no email client is available,
        // and the exception goes no further.
        try {
          fragment.startActivity(
            Intent.createChooser(
              intent,
              fragment.getString(R.string.send_mail_text)
            )
          )
        } catch (ex: Exception) {
          Toast.makeText(
            fragment.requireContext().applicationContext,
            fragment.getString(R.string.no_email_clients),
            Toast.LENGTH_LONG
          ).show()
        }
      }
      6 -> {
        // When no activity can show the page, the failure is only logged through CrashReporter.log
        // and the user sees nothing.
        try {
          fragment.startActivity(
            Intent(
              Intent.ACTION_VIEW, Uri.parse(
                "https://www.example-apps.example/index.php/privacy-policy/"
              )
            )
          )
        } catch (_: Exception) {
          CrashReporter.log()
        }
      }
      7 -> {
        try {
          fragment.startActivity(
            Intent(
              Intent.ACTION_VIEW, Uri.parse(
                "https://www.example-apps.example/index.php/terms-and-conditions/"
              )
            )
          )
        } catch (_: Exception) {
          CrashReporter.log()
        }
      }
      else -> {
        // Both sheets are shown on the fragment's child manager, each under its own tag.
        val bottomSheet = BatteryOptimizationFragment()
        fragment.requireActivity()
        bottomSheet.show(fragment.childFragmentManager, "NotificationBottomSheet")
      }
    }
  }

}
