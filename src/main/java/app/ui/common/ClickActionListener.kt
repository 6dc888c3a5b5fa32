/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor's actionId
 * picks a branch of onClick, and that branch casts target to the type it expects, so an id paired
 * with the wrong target throws ClassCastException only when the view is clicked. The clicked view
 * passed to onClick is never read, and every branch acts on target alone. Branches forward long
 * presses, dismiss dialogs, navigate, or invoke a callback stored on an item. Only branches 1, 5
 * and 15 catch exceptions, so a failure in any other branch propagates out of onClick.
 */
package app.ui.common

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TimePicker
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import app.ui.buttons.ButtonItem
import app.ui.views.ChallengeEntry
import app.challenge.listeners.ChallengeInfoItem
import app.challenge.listeners.StateObserver
import app.challenge.listeners.ChallengeSelectionFragment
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
import app.ui.views.InfoItem
import app.ui.views.AffirmationViewHolder
import app.slideshow.SlideshowPageFragment
import intents.ChallengeIntents
import app.info.InfoDialogFragment
import premium.ChallengePremiumDialog
import search.SearchTasksBaseActivity
import app.themes.ThemeDialogFragment
import app.settings.AppUtils
import providers.ViewModelProviderHelper

// Shared click listener: actionId selects the action, target is the object it works on
class ClickActionListener (val actionId: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionId) {
            // Ids 0, 3 and 10 all turn a short tap into long-click handling: here on target
            // itself, and in 3 and 10 on the holder's contentView.
            0 -> {
                val view = target as View
                view.performLongClick()
            }
            1 -> {
                // Opens the backup settings screen of Google Play services by explicit component.
                // Where that activity is absent, startActivity throws ActivityNotFoundException,
                // which is caught and only printed, so the tap has no visible effect.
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
                // This check on the challenge type picks between the premium dialog and direct
                // setup, and the dialog receives the type as the Int argument "type".
                if (com.bumptech.glide.c.s(challengeActivity.viewModel.challengeType())) {
                    val type = challengeActivity.viewModel.challengeType()
                    val dialogFragment = ChallengePremiumDialog()
                    val args = Bundle()
                    args.putInt("type", type)
                    dialogFragment.arguments = args
                    dialogFragment.show(challengeActivity.supportFragmentManager, "ChallengePremiumDialog")
                } else {
                    // Before setup starts, a StateObserver with id 1 is attached to the
                    // ChallengeViewModel's actions, scoped to the activity's lifecycle so it is
                    // removed when the activity is destroyed.
                    ViewModelProviderHelper(challengeActivity as ViewModelStoreOwner).get(ChallengeViewModel::class.java).actions.observe(challengeActivity, StateObserver(1, challengeActivity))
                    ChallengeIntents.showChallengeSetup(challengeActivity, challengeActivity.viewModel.challengeType())
                }
            }
            3 -> {
                val itemViewHolder = target as ItemViewHolder
                itemViewHolder.contentView.performLongClick()
            }
            4 -> {
                val challengeFragment = target as ChallengeSelectionFragment
                // Setting value synchronously is allowed because click callbacks run on the main
                // thread, and observers of actions receive QUIT at once.
                challengeFragment.getActionViewModel().actions.value = ChallengeAction.QUIT
            }
            5 -> {
                val f = target as ChallengeInfoItem
                try {
                    // Any exception from the listener for this challenge id is swallowed, so a
                    // failed transform leaves the screen unchanged.
                    f.listener.transform(f.challengeId)
                } catch (e: Exception) {}
            }
            6 -> {
                val gridFragment = target as ChallengesGridFragment
                gridFragment.requireActivity().finish()
            }
            7 -> {
                val actionItem = target as ButtonItem
                actionItem.action.invoke()
            }
            8 -> {
                val pickerFragment = target as InfoDialogFragment
                pickerFragment.dismiss()
            }
            9 -> {
                // The listener is cast to FileSelectionListener outside any try, so a listener of
                // another type throws ClassCastException out of onClick.
                val imageItem = target as ImageItem
                (imageItem.listener as FileSelectionListener).onFileSelected(imageItem.file)
            }
            10 -> {
                val viewHolder = target as AffirmationViewHolder
                viewHolder.contentView.performLongClick()
            }
            11 -> {
                val item = target as ChallengeEntry
                item.callbacks.invoke(item.mode)
            }
            12 -> {
                val item = target as InfoItem
                item.callback.invoke(item.iconCode)
            }
            13 -> {
                val searchTasksBaseActivity = target as SearchTasksBaseActivity
                searchTasksBaseActivity.onBackPressed()
            }
            14 -> {
                val journeysFragment = target as SlideshowPageFragment
                val activity = journeysFragment.requireActivity()
                val journeyType = journeysFragment.sliderPosition

                // Maps the slider position to the challenge id to launch. Positions 1 to 6 each
                // have their own id, and any other position, including 0, falls back to 10000. For
                // example, sliderPosition 3 launches challenge 13.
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
                    // Page 6 ends the slideshow: the push-info flag is saved and navigation moves
                    // to the push info dialog. On earlier pages the pager advances one page, so
                    // item 2 goes to 3, and at item 7 or beyond nothing happens. A null binding
                    // throws inside the try and is ignored.
                    if ((slideshowFragment.binding!!.pager as ViewPager).currentItem == 6) {
                        if ((slideshowFragment.binding!!.pager as ViewPager).currentItem == 6) {
                            AppUtils.saveBoolean(
                                slideshowFragment.requireContext(),
                                "SHOW_PUSH_INFO_DIALOG", true
                            )
                        }
                        val navHostFragment =
                            slideshowFragment.requireActivity().supportFragmentManager
                                .findFragmentById(R.id.slideshowFragmentContainerView) as NavHostFragment
                        navHostFragment.navController.navigate(R.id.action_slideshow_to_pushInfoDialogFragment, null)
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
                pickerFragment.dismiss()
            }
            17 -> {
                val pickerFragment = target as DailyPositiveTimePickerFragment
                // If the container holds no NavHostFragment, this cast throws before the model is
                // touched.
                val navHostFragment =
                    pickerFragment.requireActivity().supportFragmentManager.findFragmentById(R.id.slideshowFragmentContainerView) as NavHostFragment

                // Both pickers are read into the model before navigating, so the chosen start and
                // end times are already stored when navigation begins.
                pickerFragment.model.startHour = (pickerFragment.binding.timePicker as TimePicker).hour
                pickerFragment.model.startMinute = (pickerFragment.binding.timePicker as TimePicker).minute
                pickerFragment.model.endHour = (pickerFragment.binding.secondaryTimePicker as TimePicker).hour
                pickerFragment.model.endMinute = (pickerFragment.binding.secondaryTimePicker as TimePicker).minute

                navHostFragment.navController.navigate(R.id.action_timePickerFragment2_to_slideshowFragment, null)

            }
            // No caller passes any other actionId (it was a tooltip library's click handler,
            // which is not part of this build).
            else -> {
            }
        }
    }

}
