/*
 * Shows a sheet about notification reliability. When the view is created it rounds the sheet's top
 * corners. It shows the battery card only while the app is not exempt from battery optimizations,
 * and the notification card with brand-specific text only for brands that PermissionChecker
 * recognises. Taps on the battery card, notification card and info button go to
 * BatteryOptimizationClickListener with codes 0, 1 and 2. The binding lives from onCreateView
 * until onDestroyView clears it.
 */
package settings

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.challenge.listeners.SheetLayoutListener
import app.themes.binding.DailyPositiveTimePickerBinding
import app.reminders.PermissionChecker
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.syvonix.dailypositivefocus.R

class BatteryOptimizationFragment : HiltFragmentBaseAlt() {
  private var _binding2: DailyPositiveTimePickerBinding? = null

  // This property is only valid between onCreateView and
  // onDestroyView.
  private val binding2 get() = _binding2!!

  private var cornerRadius = 0.0f

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
      // When restored from saved state the sheet dismisses itself. A view is still inflated and
      // returned, because onCreateView must return a non-null View.
      if (savedInstanceState != null) {
          dismiss()
      }
    _binding2 = DailyPositiveTimePickerBinding.bind(inflater.inflate(R.layout.bottomsheet_notifications,
      container, false))
    return binding2.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding2 = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    view.viewTreeObserver
        .addOnGlobalLayoutListener(SheetLayoutListener(view, this@BatteryOptimizationFragment, 4))
    // change corner radius of bottom sheet
    cornerRadius = 10f
    val shapeDrawable = GradientDrawable()
    // GradientDrawable takes four x/y radius pairs in the order top-left, top-right, bottom-right,
    // bottom-left. So the 10-pixel radius rounds only the top two corners and leaves the bottom
    // square.
    shapeDrawable.cornerRadii = floatArrayOf(cornerRadius, cornerRadius,
        cornerRadius, cornerRadius, 0f, 0f, 0f, 0f)
    view.background = shapeDrawable
    (binding2.headerText as TextView).text = getString(R.string.notifications_text)
    (binding2.closeButton as ImageButton).visibility = View.GONE
    val pm = requireActivity().getSystemService(Context.POWER_SERVICE) as PowerManager
    // isIgnoringBatteryOptimizations is true once this package is exempt; the card and its details
    // show only while that is false.
    if (!pm.isIgnoringBatteryOptimizations(requireContext().packageName)) {
      (binding2.batteryCard as MaterialCardView).visibility = View.VISIBLE
      (binding2.batteryDetails as LinearLayout).visibility = View.VISIBLE
    } else {
      (binding2.batteryCard as MaterialCardView).visibility = View.GONE
      (binding2.batteryDetails as LinearLayout).visibility = View.GONE
    }
    (binding2.batteryCard as MaterialCardView).setOnClickListener(
      BatteryOptimizationClickListener(this@BatteryOptimizationFragment, 0))
    // On other brands the notification card and its details are hidden. The card's click listener
    // below is still attached, but a view with GONE visibility receives no taps.
    if (PermissionChecker.isKnownOemBrand()) {
      (binding2.titleText as MaterialTextView).text = getString(R.string.notification_permit_alt_text)
      (binding2.detailText as MaterialTextView).text =
          PermissionChecker.getBrandBatteryTitle(requireContext())
      (binding2.notificationDetails as LinearLayout).visibility = View.VISIBLE
    } else {
      (binding2.notificationCard as MaterialCardView).visibility = View.GONE
      (binding2.notificationDetails as LinearLayout).visibility = View.GONE
    }
    (binding2.notificationCard as MaterialCardView).setOnClickListener(
        BatteryOptimizationClickListener(this@BatteryOptimizationFragment, 1))
    (binding2.infoButton as ImageButton).setOnClickListener(
      BatteryOptimizationClickListener(this@BatteryOptimizationFragment, 2)
    )
  }
}
