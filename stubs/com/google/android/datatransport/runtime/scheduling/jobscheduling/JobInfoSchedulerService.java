// Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
// (Google's transport runtime under Firebase, not on Maven Central): the job service whose jobs
// the app's code finishes. Only what the app uses; it is a JobService, so jobFinished is the
// platform's.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobService;

public abstract class JobInfoSchedulerService extends JobService {
}
