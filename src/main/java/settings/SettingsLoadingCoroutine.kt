package settings

import android.view.View
import com.syvonix.dailypositivefocus.ui.settings.SettingsFragment
import kotlinx.coroutines.Job

// The progress bar is only shown while waiting on a job that is still active.
suspend fun SettingsFragment.loadSettingsWithProgress(job: Job) {
    // When the job is no longer active, join() runs without showing the progress bar, which is still hidden
    // afterwards.
    if (!job.isActive){
        job.join()
        binding?.progressBar?.visibility = View.GONE
    } else {
        try {
            binding?.let {
                it.progressBar.visibility = View.VISIBLE
                job.join()
            }
        } finally {
            // The finally block hides the bar even if join() throws or the coroutine is cancelled.
            binding?.progressBar?.visibility = View.GONE
        }
    }
}
