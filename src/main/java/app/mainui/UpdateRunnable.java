/*
 * Runs one small deferred action chosen by taskId against a stored target. The branches switch
 * from the splash screen to the main screen, recreate an activity, refresh list adapters, start ad
 * loading, load an emoji font, move a lifecycle forward, save a string queue to SharedPreferences,
 * complete a slow messaging intent, show menus, or build and send an app-start trace. The
 * constructor only stores the two final fields. run() casts target to the type its branch expects,
 * so the id and the target must be paired correctly when the runnable is created. Instances share
 * no state beyond the fields of the targets they act on.
 */
package app.mainui;

import adapter.ChallengesAdapter;

import app.recreate.ActivityLifecycleCallbacks;
import app.recreate.ActivityRecreateHelper;
import app.recreate.DeferredTask;

import runtime.Checks;

import binding.FragmentJourneyInfoBinding;
import app.themes.binding.ViewModelDelegate;

import app.someday.ui.AdInitListener;
import app.someday.ui.SomedayTasksFragment;

import app.tasks.ReportTask;
import app.tasks.TraceReportTask;

import app.viewtask.ViewTaskHolder;

import app.executor.TaskExecutor;

import app.typeface.TypefaceLoader;

import app.trace.TraceSection;
import app.trace.TraceSectionConfig;

import app.fonts.FontRequestResult;

import app.schedule.ScheduledTask;

import app.components.ChallengeBinding;
import app.components.MessagingIntentHandler;

import app.fontconfig.FontRequestConfig;

import app.perf.TraceSession;

import app.perfmodel.PerfSessionInfo;
import app.perfmodel.TraceBuilder;
import app.perfmodel.TraceMetric;
import app.perfmodel.TraceSessionType;

import providers.ViewModelProviderHelper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.F_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.syvonix.dailypositivefocus.MainActivity;
import com.syvonix.dailypositivefocus.SplashScreenActivity;
import com.syvonix.dailypositivefocus.ui.affirmations.DailyPositiveAffirmationsFragment;
import com.syvonix.dailypositivefocus.ui.challenges.ChallengeInfoFragment;
import com.syvonix.dailypositivefocus.ui.journey.JourneyInfoFragment;
import com.syvonix.dailypositivefocus.ui.journey.JourneyListFragment;
import com.syvonix.dailypositivefocus.ui.someday.SomedayInfoActivity;
import com.syvonix.dailypositivefocus.ui.someday.SomedayTasksTabFragment;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;

// Runs one of several posted actions, selected by taskId, on the given target.
public final class UpdateRunnable implements Runnable {
    /**
     * Values 0 to 18 each select a dedicated branch in run(). Any other value falls through to the
     * default branch, which builds and sends the app-start trace.
     */
    public final int taskId;
    /**
     * Each branch casts this object to its own expected type. Pairing an id with the wrong kind of
     * target fails with a ClassCastException when run() executes, not at construction.
     */
    public final Object target;

    public UpdateRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Joins every queued string, each followed by the separator, and writes the result under the
     * key. For example, a queue of "a" and "b" with separator "," is saved as "a,b," with a
     * trailing separator. An empty queue saves an empty string.
     */
    private final void commitQueue() {
        ViewModelDelegate delegate = (ViewModelDelegate) target;
        // The loop runs while holding the deque's monitor. Any other code that synchronizes on the
        // same deque therefore cannot change it while it is being read.
        synchronized ((ArrayDeque) delegate.queue) {
            SharedPreferences.Editor editor = ((SharedPreferences) delegate.preferences).edit();
            String key = (String) delegate.key;
            StringBuilder builder = new StringBuilder();
            for (String item : (ArrayDeque<String>) delegate.queue) {
                builder.append(item);
                builder.append((String) delegate.separator);
            }
            // commit() writes synchronously on the calling thread. Its boolean success result is
            // not checked here.
            editor.putString(key, builder.toString()).commit();
            return;
        }
    }

    @Override
    public final void run() {
        // Each case returns on its own, so no branch falls through into the next.
        switch (this.taskId) {
            case 0:
                {
                    int initialState = SplashScreenActivity.INITIAL_STATE;
                    SplashScreenActivity splashScreen = (SplashScreenActivity) target;
                    Checks.checkParameterNotNull("this$0", splashScreen);
                    // The splash screen starts MainActivity and then finishes itself, so it is
                    // removed from the back stack.
                    splashScreen.startActivity(new Intent(splashScreen, MainActivity.class));
                    splashScreen.finish();
                    return;
                }
            case 1:
                {
                    Activity activity = (Activity) target;
                    // An activity that is already finishing is left alone, and nothing is
                    // recreated.
                    if (!activity.isFinishing()) {
                        int sdkInt = Build.VERSION.SDK_INT;
                        // From API 28 the platform recreate() is used directly, with no reflection
                        // or lifecycle tracking.
                        if (sdkInt >= 28) {
                            Class activityClass = ActivityRecreateHelper.activityThreadClass;
                            activity.recreate();
                        } else {
                            // Below API 28 the recreation is tracked with lifecycle callbacks;
                            // on API 26 and 27 the activity is relaunched through reflection.
                            Class activityClass = ActivityRecreateHelper.activityThreadClass;
                            // This flag is 1 only on API 26 or 27. For example, sdkInt 25 gives 0,
                            // and 26 gives 1.
                            int needsInvoke = sdkInt != 26 && sdkInt != 27 ? 0 : 1;
                            Method recreateMethod = ActivityRecreateHelper.relaunchMethod;
                            l1: {
                                // The tracked path needs the relaunch method on API 26 and 27, and
                                // at least one of the two stop methods on any version. If either
                                // condition is not met, control goes straight to the plain
                                // recreate() at the end.
                                if ((needsInvoke == 0 || recreateMethod != null) && (ActivityRecreateHelper.stopMethod != null || ActivityRecreateHelper.legacyStopMethod != null)) {
                                    l2: {
                                        Throwable failure;
                                        Object activityToken;
                                        Object activityThread;
                                        ActivityLifecycleCallbacks callbacks;
                                        Application application;
                                        try {
                                            // The activity token and the ActivityThread are read
                                            // through reflective fields. If either is null, break
                                            // l1 skips to the fallback recreate() without
                                            // registering callbacks.
                                            activityToken = ActivityRecreateHelper.tokenField.get(activity);
                                            if (activityToken == null) {
                                                break l1;
                                            }
                                            activityThread = ActivityRecreateHelper.activityThreadField.get(activity);
                                            if (activityThread == null) {
                                                break l1;
                                            }
                                            application = activity.getApplication();
                                            // The callbacks are registered before recreation
                                            // starts, so they can observe the relaunch of this
                                            // specific activity.
                                            callbacks = new ActivityLifecycleCallbacks(activity);
                                            application.registerActivityLifecycleCallbacks(callbacks);
                                        } catch (Throwable error) {
                                            failure = error;
                                            break l2;
                                        }
                                        Handler mainHandler = ActivityRecreateHelper.mainHandler;
                                        int check;
                                        try {
                                            // The mode-0 task carrying the token is posted to the
                                            // main handler. It therefore runs only after the
                                            // current message, including the recreation below, has
                                            // finished.
                                            mainHandler.post(new DeferredTask(callbacks, 0, activityToken));
                                            check = sdkInt != 26 && sdkInt != 27 ? 0 : 1;
                                        } catch (Throwable error) {
                                            failure = error;
                                            break l2;
                                        }
                                        Handler postHandler;
                                        l3: {
                                            Throwable error;
                                            if (check != 0) {
                                                try {
                                                    try {
                                                        Integer zero = 0;
                                                        Boolean falseValue = Boolean.FALSE;
                                                        postHandler = mainHandler;
                                                        // On API 26 and 27, the activity is relaunched by
                                                        // invoking the reflective method on the
                                                        // ActivityThread. It is passed the token, a zero and
                                                        // false flags, with null for the remaining
                                                        // arguments.
                                                        recreateMethod.invoke(activityThread, activityToken, null, null, zero, falseValue, null, null, falseValue, falseValue);
                                                        break l3;
                                                    } catch (Throwable cause) {
                                                        error = cause;
                                                    }
                                                } catch (Throwable cause) {
                                                    failure = cause;
                                                    break l2;
                                                }
                                            } else {
                                                postHandler = mainHandler;
                                                try {
                                                    try {
                                                        mainHandler = postHandler;
                                                        // On other versions below 28, the normal recreate()
                                                        // is used while the callbacks stay registered.
                                                        activity.recreate();
                                                        break l3;
                                                    } catch (Throwable cause) {
                                                        error = cause;
                                                    }
                                                } catch (Throwable cause) {
                                                    failure = cause;
                                                    break l2;
                                                }
                                            }
                                            // If the relaunch or recreate threw, a mode-1 task is
                                            // posted to undo the callback registration, and the
                                            // error is rethrown. The catch turns it into failure,
                                            // which leads to the fallback recreate().
                                            try {
                                                mainHandler.post(new DeferredTask(application, callbacks, 1, false));
                                                throw error;
                                            } catch (Throwable cause) {
                                                failure = cause;
                                                break l2;
                                            }
                                        }
                                        try {
                                            Application applicationRef = application;
                                            // On success, the mode-1 cleanup task is posted behind
                                            // the mode-0 one, and the method returns without
                                            // reaching the fallback.
                                            postHandler.post(new DeferredTask(application, callbacks, 1, false));
                                            return;
                                        } catch (Throwable error) {
                                            failure = error;
                                        }
                                    }
                                }
                            }
                            // This fallback is reached when reflection is unavailable, a value
                            // read is null, or any step above threw.
                            activity.recreate();
                        }
                    }
                    return;
                }
            case 2:
                {
                    DailyPositiveAffirmationsFragment fragment = (DailyPositiveAffirmationsFragment) target;
                    Checks.checkParameterNotNull("this$0", fragment);
                    try {
                        // A failure to refresh the adapter, for example when it cannot be
                        // obtained, is swallowed so the posted action never crashes.
                        fragment.getAdapter().notifyDataSetChanged();
                    } catch (Exception e1) {}
                    return;
                }
            case 3:
                {
                    ChallengeInfoFragment fragment = (ChallengeInfoFragment) target;
                    Checks.checkParameterNotNull("this$0", fragment);
                    try {
                        // requireActivity() throws if the fragment is not attached. That exception
                        // is swallowed, so a detached fragment is simply skipped.
                        fragment.requireActivity().finish();
                    } catch (Exception e1) {}
                    return;
                }
            case 4:
                {
                    ViewTaskHolder holder = (ViewTaskHolder) target;
                    holder.getClass();
                    // Builds a ReportTask with id 12 around this holder and hands it to the
                    // holder's own executor rather than running it here.
                    ReportTask reportTask = new ReportTask(12, holder);
                    ((TaskExecutor) holder.executor).execute(reportTask);
                    return;
                }
            case 5:
                {
                    JourneyInfoFragment fragment = (JourneyInfoFragment) target;
                    Checks.checkParameterNotNull("this$0", fragment);
                    try {
                        // The header is expanded only while the fragment is added. checkNotNull
                        // then guards against a binding that has already been cleared.
                        if (fragment.isAdded()) {
                            FragmentJourneyInfoBinding binding = fragment.binding;
                            Checks.checkNotNull(binding);
                            binding.header.setExpanded(true);
                        }
                    } catch (Exception e1) {}
                    return;
                }
            case 6:
                {
                    JourneyListFragment fragment = (JourneyListFragment) target;
                    Checks.checkParameterNotNull("this$0", fragment);
                    try {
                        // As with the other adapter refreshes, any exception is swallowed.
                        fragment.getListAdapter().notifyDataSetChanged();
                    } catch (Exception e1) {}
                    return;
                }
            case 7:
                {
                    int defaultFlags = SomedayInfoActivity.DEFAULT_FLAGS;
                    SomedayInfoActivity activity = (SomedayInfoActivity) target;
                    Checks.checkParameterNotNull("this$0", activity);
                    // The flag makes the ad setup run once per activity instance. It is set only
                    // after the ad request has been issued.
                    if (!activity.initialized) {
                        MobileAds.initialize(activity, new AdsInitListener(1));
                        AdRequest request = new AdRequest.Builder().build();
                        Checks.checkExpressionNotNull("build(...)", request);
                        ViewModelProviderHelper binding = activity.binding;
                        // A missing binding raises the uninitialized-property error instead of a
                        // NullPointerException.
                        if (binding == null) {
                            Checks.throwUninitializedProperty("binding");
                            throw null;
                        }
                        ((AdView) binding.adView).setVisibility(0);
                        ViewModelProviderHelper binding2 = activity.binding;
                        if (binding2 == null) {
                            Checks.throwUninitializedProperty("binding");
                            throw null;
                        }
                        ((AdView) binding2.adView).loadAd(request);
                        activity.initialized = true;
                    }
                    return;
                }
            case 8:
                {
                    SomedayTasksFragment fragment = (SomedayTasksFragment) target;
                    Checks.checkParameterNotNull("this$0", fragment);
                    try {
                        ChallengesAdapter adapter = fragment.adapter;
                        // The adapter may not exist yet, so a null adapter is skipped.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e1) {}
                    return;
                }
            case 9:
                {
                    SomedayTasksTabFragment fragment = (SomedayTasksTabFragment) target;
                    Checks.checkParameterNotNull("this$0", fragment);
                    // The first run only starts MobileAds and sets the flag. A later run of the
                    // same task is needed to show the ad view and load a request.
                    if (!fragment.initialized) {
                        MobileAds.initialize(fragment.requireContext(), new AdInitListener(fragment));
                        fragment.initialized = true;
                    } else {
                        AdRequest request = new AdRequest.Builder().build();
                        Checks.checkExpressionNotNull("build(...)", request);
                        ((AdView) fragment.getBinding().adView).setVisibility(0);
                        ((AdView) fragment.getBinding().adView).loadAd(request);
                    }
                    return;
                }
            case 10:
                ((Activity) target).invalidateOptionsMenu();
                return;
            case 11:
                {
                    androidx.activity.h_2 holder = (androidx.activity.h_2) target;
                    // The stored callback runs at most once. Clearing it afterwards makes repeated
                    // runs do nothing.
                    Runnable callback = holder.r;
                    if (callback != null) {
                        callback.run();
                        holder.r = null;
                    }
                    return;
                }
            case 12:
                // Delegates entirely to the static method with the target.
                androidx.activity.j_2.a((androidx.activity.j_2) target);
                return;
            case 13:
                {
                    androidx.emoji2.text.m_2 loader = (androidx.emoji2.text.m_2) target;
                    // If no callback is registered, checked under the loader's lock, there is
                    // nobody to notify, so no font work is done.
                    synchronized (loader.t) {
                        if (loader.x == null) {
                            return;
                        }
                    }
                    Throwable failure;
                    l4: {
                        FontRequestResult result;
                        int resultCode;
                        try {
                            result = loader.c();
                            resultCode = result.resultCode;
                            if (resultCode == 2) {
                                synchronized (loader.t) {}
                            }
                        } catch (Throwable cause) {
                            failure = cause;
                            break l4;
                        }
                        // Only result code 0 builds the metadata. Any other code becomes a
                        // failure. For example, code 1 produces "fetchFonts result is not OK.
                        // (1)".
                        if (resultCode == 0) {
                            try {
                                ChallengeBinding challengeBinding;
                                try {
                                    int enabled = TraceSectionConfig.mode;
                                    // Two trace sections are nested. Each begin has a matching end
                                    // on both the normal path and the throw path, so the sections
                                    // stay balanced when building fails.
                                    TraceSection.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                                    FontRequestConfig config = loader.s;
                                    Context context = loader.q;
                                    config.getClass();
                                    FontRequestResult[] fontResults = {result};
                                    Typeface typeface = TypefaceLoader.impl.create(context, fontResults, 0);
                                    MappedByteBuffer buffer = (MappedByteBuffer) androidx.core.graphics.TypefaceCompatUtil.mmap(loader.q, null, result.uri);
                                    // A missing typeface or a font file that cannot be mapped is
                                    // turned into an exception and reported through the failure
                                    // path.
                                    if (buffer == null || typeface == null) {
                                        throw new RuntimeException("Unable to open file.");
                                    }
                                    try {
                                        TraceSection.begin("EmojiCompat.MetadataRepo.create");
                                        challengeBinding = new ChallengeBinding(typeface, buffer);
                                    } catch (Throwable cause) {
                                        int enabledInner = TraceSectionConfig.mode;
                                        TraceSection.end();
                                        throw cause;
                                    }
                                    TraceSection.end();
                                } catch (Throwable cause) {
                                    int enabledOuter = TraceSectionConfig.mode;
                                    TraceSection.end();
                                    throw cause;
                                }
                                TraceSection.end();
                                // The result is delivered under the same lock that guards the
                                // callback field, and only if a callback is still present.
                                synchronized (loader.t) {
                                    com.bumptech.glide.d_2 callback = loader.x;
                                    if (callback != null) {
                                        callback.t(challengeBinding);
                                    }
                                }
                                // loader.b() runs after both success and failure delivery.
                                loader.b();
                                return;
                            } catch (Throwable cause) {
                                failure = cause;
                            }
                        } else {
                            try {
                                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                            } catch (Throwable cause) {
                                failure = cause;
                            }
                        }
                    }
                    // Every failure, whether thrown or built from a bad result code, is passed to
                    // the callback's failure method under the lock.
                    synchronized (loader.t) {
                        com.bumptech.glide.d_2 callback = loader.x;
                        if (callback != null) {
                            callback.s(failure);
                        }
                    }
                    loader.b();
                    return;
                }
            case 14:
                {
                    F_2 owner = (F_2) target;
                    Checks.checkParameterNotNull("this$0", owner);
                    // With r equal to 0, s is set and ON_PAUSE is dispatched. If q is also 0,
                    // ON_STOP follows and t is set. For example, r=0 and q=0 produce both events
                    // in one run, while r=1 with s still false produces none.
                    int state = owner.r;
                    androidx.lifecycle.LifecycleRegistry registry = owner.v;
                    if (state == 0) {
                        owner.s = true;
                        registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                    }
                    if (owner.q == 0 && owner.s) {
                        registry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                        owner.t = true;
                    }
                    return;
                }
            case 15:
                {
                    ScheduledTask scheduled = (ScheduledTask) target;
                    // The state is updated to 9 before finish() is called.
                    scheduled.updateState(9);
                    scheduled.finish();
                    return;
                }
            case 16:
                // The saving work is kept in commitQueue() so that its synchronized block stays
                // separate from the switch.
                commitQueue();
                return;
            case 17:
                {
                    MessagingIntentHandler handler = (MessagingIntentHandler) target;
                    // A warning with the intent's action is logged. The completion is then set
                    // with a null result so that whatever waits on it can proceed.
                    Log.w("FirebaseMessaging",
                            "Service took too long to process intent: " + handler.intent.getAction() + " App may get closed.");
                    handler.completion.setResult(null);
                    return;
                }
            case 18:
                ((Toolbar) target).showOverflowMenu();
                return;
            default:
                {
                    // The main "_as" trace spans from u to x. It gets three subtraces: "_astui"
                    // from u to v, "_astfd" from v to w, and "_asti" from w to x.
                    AppStartTrace trace = AppStartTrace.B;
                    AppStartTrace appStart = (AppStartTrace) target;
                    appStart.getClass();
                    TraceBuilder traceBuilder = TraceMetric.newBuilder();
                    traceBuilder.setName("_as");
                    traceBuilder.setStartTime(appStart.u.startMicros);
                    traceBuilder.setDuration(appStart.u.durationUntil(appStart.x));
                    // The capacity of 3 matches the three subtraces added below.
                    ArrayList metrics = new ArrayList<>(3);
                    TraceBuilder uiBuilder = TraceMetric.newBuilder();
                    uiBuilder.setName("_astui");
                    uiBuilder.setStartTime(appStart.u.startMicros);
                    uiBuilder.setDuration(appStart.u.durationUntil(appStart.v));
                    metrics.add((TraceMetric) uiBuilder.build());
                    TraceBuilder firstDrawBuilder = TraceMetric.newBuilder();
                    firstDrawBuilder.setName("_astfd");
                    firstDrawBuilder.setStartTime(appStart.v.startMicros);
                    firstDrawBuilder.setDuration(appStart.v.durationUntil(appStart.w));
                    metrics.add((TraceMetric) firstDrawBuilder.build());
                    TraceBuilder interactionBuilder = TraceMetric.newBuilder();
                    interactionBuilder.setName("_asti");
                    interactionBuilder.setStartTime(appStart.w.startMicros);
                    interactionBuilder.setDuration(appStart.w.durationUntil(appStart.x));
                    metrics.add((TraceMetric) interactionBuilder.build());
                    // copyOnWrite() is called before each direct change to the builder's instance,
                    // so earlier built metrics are not altered.
                    traceBuilder.copyOnWrite();
                    TraceMetric.setSubtraces((TraceMetric) traceBuilder.instance, metrics);
                    // The session information from y is attached to the trace as a perf session.
                    PerfSessionInfo perfSession = appStart.y.toPerfSessionInfo();
                    traceBuilder.copyOnWrite();
                    TraceMetric.addPerfSession((TraceMetric) traceBuilder.instance, perfSession);
                    TraceMetric metric = (TraceMetric) traceBuilder.build();
                    TraceSessionType sessionType = TraceSessionType.FOREGROUND_BACKGROUND;
                    TraceSession session = appStart.r;
                    // The finished metric is not sent on this thread. It is submitted to the
                    // session's executor with the FOREGROUND_BACKGROUND type and the value 5.
                    session.executor.execute(new TraceReportTask(session, metric, sessionType, 5));
                    return;
                }
        }
    }
}
