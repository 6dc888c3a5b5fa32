package app.ui.common

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TimePicker
import androidx.lifecycle.Y
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import callbacks.ActionItem
import app.ui.views.ChallengeEntry
import challenge.ChallengeObserver
import challenge.ChallengeStepFragment
import app.challenge.listeners.ItemViewHolder
import app.focus.viewmodel.ChallengeAction
import app.focus.viewmodel.ChallengeViewModel
import com.syvonix.dailypositivefocus.R
import com.syvonix.dailypositivefocus.ui.backup.BackupAndRestoreFragment
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeActivity
import com.syvonix.dailypositivefocus.ui.challenges.ChallengesGridFragment
import com.syvonix.dailypositivefocus.ui.slideshow.SlideshowFragment
import com.syvonix.dailypositivefocus.ui.timepicker.DailyPositiveTimePickerFragment
import app.journey.ui.FileSelectionListener
import app.journey.ui.ImageItem
import app.themes.contract.ThemeValueMapper
import app.themes.contract.ThemeValueProvider
import app.ui.views.InfoItem
import info.InfoLinkItem
import info.InfoViewHolder
import intents.ChallengeIntents
import journeys.JourneysFragment
import overlay.OverlayController
import picker.PickerDialog
import premium.ChallengePremiumDialog
import search.SearchTasksBaseActivity
import app.themes.ThemeDialogFragment
import app.settings.AppUtils
import viewmodel.ViewModelProviderHelper

// Shared click listener: actionId selects the action, target is the object it works on
class ClickActionListener (val actionId: Int, val target: Any) : View.OnClickListener {
    /**
     * Each actionId expects its own target type, so a mismatched pair fails with
     * ClassCastException on the first cast.
     */
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                val view = target as View
                view.performLongClick()
            }
            1 -> {
                // The explicit component points at a settings screen in another package; if it
                // cannot be started, the exception is printed and the click does nothing.
                val f = target as BackupAndRestoreFragment
                try {
                    val intent = Intent()
                    intent.component = ComponentName(
                        "com.google.android.gms",
                        "com.google.android.gms.backup.component.BackupSettingsActivity"
                    )
                    f.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            2 -> {
                val unset = ChallengeActivity.UNSET
                val challengeActivity = target as ChallengeActivity
                // When this check passes, a dialog is shown with the challenge type in its
                // arguments and the actions observer is not registered.
                if (com.bumptech.glide.c.s(challengeActivity.viewModel.challengeType())) {
                    val type = challengeActivity.viewModel.challengeType()
                    val dialogFragment = ChallengePremiumDialog()
                    val args = Bundle()
                    args.putInt("type", type)
                    dialogFragment.e0(args)
                    dialogFragment.q0(challengeActivity.q(), "ChallengePremiumDialog")
                } else {
                    // An observer is attached to the actions of the ChallengeViewModel held by the
                    // activity's store, with the activity as lifecycle owner.
                    ViewModelProviderHelper(challengeActivity as Y).get(ChallengeViewModel::class.java).actions.e(challengeActivity, ChallengeObserver(1, challengeActivity))
                    com.bumptech.glide.e_2.X(challengeActivity, challengeActivity.viewModel.challengeType())
                }
            }
            3 -> {
                val itemViewHolder = target as ItemViewHolder
                itemViewHolder.contentView().performLongClick()
            }
            4 -> {
                val challengeFragment = target as ChallengeStepFragment
                challengeFragment.challengeViewModel().actions.h(ChallengeAction.QUIT)
            }
            5 -> {
                val f = target as ChallengeEntry
                try {
                    // Any exception from the listener is swallowed, so the click just has no
                    // effect.
                    f.listener.transform(f.value)
                } catch (e: Exception) {}
            }
            6 -> {
                val gridFragment = target as ChallengesGridFragment
                gridFragment.a0().finish()
            }
            7 -> {
                val actionItem = target as ActionItem
                (actionItem.onAction as ThemeValueProvider).provide()
            }
            8 -> {
                val pickerFragment = target as PickerDialog
                pickerFragment.l0(false, false)
            }
            9 -> {
                val imageItem = target as ImageItem
                (imageItem.listener as FileSelectionListener).onFileSelected(imageItem.file)
            }
            10 -> {
                val viewHolder = target as InfoViewHolder
                viewHolder.contentView().performLongClick()
            }
            11 -> {
                val item = target as InfoItem
                (item.clickHandler as ThemeValueMapper).transform(item.itemId)
            }
            12 -> {
                val item = target as InfoLinkItem
                (item.clickHandler as ThemeValueMapper).transform(item.itemId)
            }
            13 -> {
                val searchTasksBaseActivity = target as SearchTasksBaseActivity
                searchTasksBaseActivity.onBackPressed()
            }
            14 -> {
                val journeysFragment = target as JourneysFragment
                val activity = journeysFragment.a0()
                val journeyType = journeysFragment.journeyType

                // Journey types 1 to 6 each map to a fixed challenge id; any other value, 0
                // included, falls back to 10000.
                val challenge = when (journeyType) {
                    1 -> 2001
                    2 -> 12
                    3 -> 13
                    4 -> 2002
                    5 -> 10001
                    6 -> 10002
                    else -> 10000
                }
                ChallengeIntents.launch(activity, challenge)
            }
            15 -> {
                val slideshowFragment = target as SlideshowFragment
                try {
                    // throws while the adapter is not set yet
                    slideshowFragment.adapter
                    // Page 6 sets the push info flag and opens the push info dialog; earlier pages
                    // advance one page; page 7 and beyond are left as they are.
                    if ((slideshowFragment.binding!!.pager as ViewPager).currentItem == 6) {
                        // This repeats the outer check, so the flag is always saved before
                        // navigating from page 6.
                        if ((slideshowFragment.binding!!.pager as ViewPager).currentItem == 6) {
                            AppUtils.saveBoolean(
                                slideshowFragment.b0(),
                                "SHOW_PUSH_INFO_DIALOG", true
                            )
                        }
                        val navHostFragment =
                            slideshowFragment.a0().q()
                                .findFragmentById(R.id.slideshowFragmentContainerView) as NavHostFragment
                        navHostFragment.k0().l(R.id.action_slideshow_to_pushInfoDialogFragment, null)
                    } else {
                        if ((slideshowFragment.binding!!.pager as ViewPager)
                                .currentItem < 7
                        ) (slideshowFragment.binding!!.pager as ViewPager)
                            .setCurrentItem((slideshowFragment.binding!!.pager as ViewPager).currentItem + 1)
                    }
                } catch (e: Exception) {}
            }
            16 -> {
                val pickerFragment = target as ThemeDialogFragment
                pickerFragment.l0(false, false)
            }
            17 -> {
                val pickerFragment = target as DailyPositiveTimePickerFragment
                val navHostFragment =
                    pickerFragment.a0().q().findFragmentById(R.id.slideshowFragmentContainerView) as NavHostFragment

                // Both pickers are copied into the model before navigating, so the slideshow
                // screen reads the chosen times.
                pickerFragment.getModel().firstHour = (pickerFragment.getBinding().firstPicker as TimePicker).hour
                pickerFragment.getModel().firstMinute = (pickerFragment.getBinding().firstPicker as TimePicker).minute
                pickerFragment.getModel().secondHour = (pickerFragment.getBinding().secondPicker as TimePicker).hour
                pickerFragment.getModel().secondMinute = (pickerFragment.getBinding().secondPicker as TimePicker).minute

                navHostFragment.k0().l(R.id.action_timePickerFragment2_to_slideshowFragment, null)

            }
            else -> {
                // This is the default for every other actionId: it forwards the click to the
                // anchor view, if there is one, and then always dismisses the popup.
                val controller = target as OverlayController
                controller.anchor.view?.callOnClick()
                controller.popup.dismiss()
            }
        }
    }

}
