/*
 * Lazily builds one FragmentComponentManager and wraps the host context so that inflated views and
 * view models reach Hilt. onAttach builds the wrapper and injects once, and getContext hands out
 * that wrapper. onGetLayoutInflater and the view model factory go through Hilt's helpers.
 * onViewCreated ties Back to the subclass for as long as the view exists.
 */
package pickers

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.mainui.FragmentComponent
import com.syvonix.dailypositivefocus.ui.timepicker.DailyPositiveTimePickerFragment
import components.GeneratedComponentOwner
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * The Hilt base of the reminder time picker: it holds the fragment's component, injects the
 * advertising manager once, and while the view is shown Back calls onBackPressed.
 */
abstract class BaseTimePickerFragment : Fragment(), GeneratedComponentOwner {
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var contextWrapper: ContextWrapper? = null
    private var disableGetContextFix = false
    private var injected = false

    abstract fun onBackPressed()

    override fun generatedComponent(): Any {
        // Double-checked locking: the volatile field lets readers skip the lock once it is set,
        // and the second check under the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Before attachment super returns null and this method passes null on, unless the flag
        // read along with the wrapper says to keep returning the wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initContextWrapper()
        return contextWrapper
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        // The injected flag keeps a re-attached fragment from injecting twice. The cast needs this
        // to be a DailyPositiveTimePickerFragment, or it throws.
        if (!injected) {
            injected = true
            (this as DailyPositiveTimePickerFragment).advertisingManager =
                (generatedComponent() as FragmentComponent).singletonComponent.advertisingManagerProvider.get()
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning the inflater into the wrapped context lets the views this fragment inflates
        // reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and added again with each new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        })
    }

    /** Built once from the first host context; disableGetContextFix is read with it. */
    private fun initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = app.settings.AppUtils.isFragmentContextFixDisabled(super.getContext())
        }
    }
}
