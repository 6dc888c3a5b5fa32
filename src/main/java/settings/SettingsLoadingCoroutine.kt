package settings

import android.view.View
import com.syvonix.dailypositivefocus.ui.settings.SettingsFragment
import M5.u_2
import M5.x_2

// The progress bar is only shown while waiting on a job for which a() holds.
suspend fun SettingsFragment.loadSettingsWithProgress(job: x_2) {
    u_2.d()
    // When a() is false, l() runs without showing the progress bar, which is still hidden
    // afterwards.
    if (!job.a()){
        job.l()
        binding?.progressBar?.visibility = View.GONE
    } else {
        try {
            binding?.let {
                it.progressBar.visibility = View.VISIBLE
                job.l()
            }
        } finally {
            // The finally block hides the bar even if l() throws or the coroutine is cancelled.
            binding?.progressBar?.visibility = View.GONE
        }
    }
}
