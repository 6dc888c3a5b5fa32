package app.bridge;

import app.focus.viewmodel.ScheduleViewModel;

import app.themes.binding.SomedayTaskReminderBinding;
import app.themes.binding.SomedayTaskReminderBindingImpl;
import app.themes.binding.ThemesFullBaseBinding;
import app.themes.binding.ThemesFullBinding;

import D4.w_2;

import I3.i_2;
import I3.l_2;
import I3.n_2;

import J2.e_2;
import J2.f;
import J2.h_2;

import M.g_2;

import Q.B_2;
import Q.U_2;
import Q.q0_2;
import Q.r_2;

import R.q_2;

import R0.k_2;
import R0.p_2;

import android.app.Service;
import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.J_2;
import androidx.fragment.app.u_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.internal.zzk;
import com.google.android.gms.internal.ads.G3_2;
import com.google.android.gms.internal.ads.H3_2;
import com.google.android.gms.internal.ads.jf;
import com.google.android.gms.internal.ads.md;
import com.google.android.gms.internal.ads.vv;
import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.measurement.internal.L_2;
import com.google.android.gms.measurement.internal.N_2;
import com.google.android.gms.measurement.internal.h0_2;
import com.google.android.material.appbar.AppBarLayout;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serving many interfaces; the type chosen at construction decides what payload holds,
 * and each method casts payload to the type it expects, so calling a method meant for another type
 * throws ClassCastException.
 */
public final class ResultHolder
        implements androidx.databinding.d_2, G3.b_2, H3.a_2, f, e_2, J2.c, r_2, q_2, h_2, Q.f, p_2, S2.a_2, vv, G3_2, androidx.activity.result.b_2, f3.a_2, N_2
{
    public final int type;
    public Object payload;

    public ResultHolder(int kind, Object payload) {
        this.type = kind;
        this.payload = payload;
    }

    /**
     * Payload stays null here, so only methods that set or never read payload are usable.
     */
    public ResultHolder(int kind, boolean ignored) {
        this.type = kind;
    }

    public ResultHolder(ViewGroup viewGroup, ViewGroup viewStub, int kind) {
        this.type = kind;
        this.payload = viewStub;
    }

    /**
     * Registers a kind-1 listener that points back at this holder, so crash-origin filtering is
     * applied before events reach the measurement bridge in payload.
     */
    public ResultHolder(k_2 metricsHub, g1_2 measurementBridge) {
        this.type = 0;
        this.payload = measurementBridge;
        metricsHub.G(new BundleEventListener(1, this));
    }

    /**
     * Type 10 holds a one-shot latch, type 19 a main-looper handler, and every other type an empty
     * list used by getComponent.
     */
    public ResultHolder(int kind) {
        type = kind;
        switch (kind) {
            case 10:
                payload = new CountDownLatch(1);
                return;
            case 19:
                // Main-looper handler that posts asynchronous messages.
                Handler uiHandler;
                Looper mainLooper = Looper.getMainLooper();
                // From API 28 the handler is built through the compat helper; older versions reach
                // the hidden async constructor by reflection.
                if (Build.VERSION.SDK_INT >= 28) {
                    uiHandler = g_2.a(mainLooper);
                } else {
                    try {
                        Class[] constructorTypes = {Looper.class, Handler.Callback.class, Boolean.TYPE};
                        Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(constructorTypes);
                        uiHandler = (Handler) constructor.newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        uiHandler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
                payload = uiHandler;
                return;
            default:
                payload = new ArrayList<>();
        }
    }

    public ResultHolder(TextView textView) {
        this.type = 29;
        this.payload = new d0.g_2(textView);
    }

    public ResultHolder(ContentInfo contentInfo) {
        this.type = 15;
        // Fails fast with NullPointerException on a null ContentInfo.
        contentInfo.getClass();
        payload = contentInfo;
    }

    /**
     * Wraps collection item info with heading fixed to false and the given selected state.
     */
    public static ResultHolder collectionItem(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        return new ResultHolder(16,
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }

    @Override
    public ClipData a() {
        return ((ContentInfo) this.payload).getClip();
    }

    @Override
    public String[] b() {
        return ((WebViewProviderFactoryBoundaryInterface) this.payload).getSupportedFeatures();
    }

    /**
     * Reports the elapsed time measured from startTimeMillis to now, together with the result
     * code.
     */
    @Override
    public void c(long startTimeMillis, int resultCode) {
        ((zzk) this.payload).x.m(System.currentTimeMillis() - startTimeMillis, resultCode);
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webview) {
        return (WebViewProviderBoundaryInterface) W5.b_2.b(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.payload).createWebView(webview));
    }

    @Override
    public boolean d(View view) {
        boolean closed = false;
        switch (this.type) {
            case 13:
                // Moves one page back; on page 0 this gives -1, which is passed on unchanged when
                // the pager allows it.
                int previousItem = ((ViewPager2) view).getCurrentItem() - 1;
                ViewPager2 viewPager2 = (ViewPager2) ((md) this.payload).u;
                if (viewPager2.G) {
                    viewPager2.b(previousItem);
                }
                // Always reports the action as handled, even if the pager did not move.
                return true;
            default:
                DrawerLayout drawerLayout = (DrawerLayout) this.payload;
                drawerLayout.getClass();
                // Closes only a drawer view whose lock mode is not 2; the return value tells
                // whether it was closed.
                if (DrawerLayout.l(view) && drawerLayout.g(view) != 2) {
                    drawerLayout.b(view);
                    closed = true;
                }
                return closed;
        }
    }

    @Override
    public void e(Object obj) {
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        androidx.fragment.app.N_2 fragmentManager = (androidx.fragment.app.N_2) this.payload;
        // Results are matched to launches in FIFO order, so each result consumes the oldest
        // pending launch.
        J_2 launchInfo = (J_2) fragmentManager.C.pollFirst();
        if (launchInfo == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
        } else {
            md store = fragmentManager.c;
            String who = launchInfo.q;
            u_2 fragment = store.f(who);
            // The owning fragment may be gone by the time the result arrives; then the result is
            // logged and dropped.
            if (fragment == null) {
                Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
            } else {
                int resultCode = result.q;
                fragment.C(launchInfo.r, resultCode, result.r);
            }
        }
    }

    /**
     * Does nothing until a receiver has been registered through s().
     */
    @Override
    public void f(Bundle bundle, String eventName) {
        l_2 receiver = (l_2) this.payload;
        if (receiver != null) {
            try {
                // The event is serialized into a prefixed breadcrumb message.
                String string = "$A$:" + buildEventJson(bundle, eventName);
                n_2 core = receiver.a;
                core.getClass();
                // Timestamp is stored relative to the core's start time, not as wall-clock time.
                long l = System.currentTimeMillis() - core.d;
                I3.k_2 worker = core.g;
                worker.getClass();
                i_2 task = new i_2(worker, l, string);
                worker.d.m(task);
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public int g() {
        return ((ContentInfo) this.payload).getFlags();
    }

    /**
     * Copies every bundle key as a flat JSON parameter; an empty bundle gives an empty parameters
     * object.
     */
    public static String buildEventJson(Bundle bundle, String eventName) throws JSONException {
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }

        JSONObject eventJson = new JSONObject();
        eventJson.put("name", eventName);
        eventJson.put("parameters", parameters);
        return eventJson.toString();
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) W5.b_2.b(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.payload).getStatics());
    }

    /**
     * h, onSuccess and q all release the same latch, so whichever completion arrives first
     * unblocks the waiters.
     */
    @Override
    public void h() {
        ((CountDownLatch) this.payload).countDown();
    }

    @Override
    public ContentInfo i() {
        return (ContentInfo) this.payload;
    }

    @Override
    public q0_2 j(View view, q0_2 insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.payload;
        appBarLayout.getClass();
        WeakHashMap weakHashMap = U_2.a;
        // Insets are kept only when the app bar fits system windows; otherwise null is stored.
        q0_2 appliedInsets = B_2.b(appBarLayout) ? insets : null;
        // Layout is requested only when the stored insets actually change, which avoids layout
        // loops.
        if (!P.b_2.a(appBarLayout.w, appliedInsets)) {
            appBarLayout.w = appliedInsets;
            // Drawing is turned on only when there is a status-bar foreground and a positive top
            // inset.
            appBarLayout.setWillNotDraw(!(appBarLayout.H != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        return insets;
    }

    @Override
    public void k(int destination, String eventName, long timestampMillis) {
        ((zzk) payload).x.o(
                destination,
                System.currentTimeMillis() - timestampMillis,
                null, null,
                eventName);
    }

    @Override
    public void l(String url, int code, IOException e, byte[] body, Map headers) {
        ((com.google.android.gms.measurement.internal.g1_2) payload).m(url, code, e, body, headers);
    }

    @Override
    public void m() {
        switch (this.type) {
            case 4: {
                ThemesFullBaseBinding themesFullBaseBinding = (ThemesFullBinding) payload;
                boolean isChecked = themesFullBaseBinding.modeSwitch.isChecked();
                ThemesViewModel themesViewModel = themesFullBaseBinding.viewModel;
                if (themesViewModel != null) {
                    themesViewModel.setModeFour(isChecked);
                    return;
                }
                return;
            }
            default: {
                SomedayTaskReminderBinding binding = (SomedayTaskReminderBindingImpl) payload;
                boolean isChecked = binding.specificOption.isChecked();
                ScheduleViewModel viewModel = binding.viewModel;
                // Nothing happens when the state is unchanged, so property notifications are not
                // repeated.
                if (viewModel != null && viewModel.isSpecific != isChecked) {
                    viewModel.isSpecific = isChecked;
                    // Choosing the specific option clears the daily and weekly options, keeping
                    // the three choices mutually exclusive.
                    if (isChecked) {
                        viewModel.isDaily = false;
                        viewModel.isWeekly = false;
                        viewModel.notifyPropertyChanged(22);
                        viewModel.notifyPropertyChanged(25);
                    }
                    viewModel.notifyPropertyChanged(23);
                }
            }
        }

    }

    @Override
    public int n() {
        return ((ContentInfo) this.payload).getSource();
    }

    @Override
    public void o(H3_2 listener) {
        ((jf) payload).c(listener);
    }

    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.payload).countDown();
    }

    /**
     * Fetches remote settings; a network failure leaves jSONObject null, so caching and applying
     * are skipped and the task still succeeds with null.
     */
    @Override
    public J2.p_2 p(Object obj) throws JSONException {
        Void ignored = (Void) obj;
        w_2 controller = (w_2) payload;
        P3.d_2 request = (P3.d_2) controller.f_2;
        k_2 settingsSpi = (k_2) controller.d;
        String url = (String) settingsSpi.r;
        JSONObject jSONObject = null;
        try {
            HashMap queryParams = k_2.w(request);
            y2.f httpRequest = new y2.f(url, queryParams);
            HashMap map = (HashMap) httpRequest.t_3;
            map.put("User-Agent", "Crashlytics Android SDK/" + "18.2.11");
            map.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN");
            k_2.p(httpRequest, request);
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Requesting settings from " + url, null);
            }
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Settings query params were: " + queryParams, null);
            }
            jSONObject = settingsSpi.x(httpRequest.l());
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Settings request failed.", e);
        }
        if (jSONObject != null) {
            P3.b_2 settings = ((y4.c) controller.a).r(jSONObject);
            long expiresAt = settings.c;
            y4.c cache = (y4.c) controller.c;
            cache.getClass();
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null);
            }
            FileWriter fileWriter = null;
            try {
                // The expiry is written into the cached JSON so a later cache read can tell
                // whether the entry is stale.
                jSONObject.put("expires_at", expiresAt);
                File file = (File) cache.r;
                fileWriter = new FileWriter(file);
                fileWriter.write(jSONObject.toString());
                fileWriter.flush();
            } catch (Exception e2) {
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e2);
            } finally {
                // The writer is closed in every case, including when it was never opened.
                I3.e_2.b(fileWriter, "Failed to close settings writer.");
            }
            w_2.l(jSONObject, "Loaded settings: ");
            String instanceId = request.f;
            Context context = (Context) controller.e;
            // The instance id is recorded so a later run can compare it with the id it sees then.
            SharedPreferences.Editor editorEdit = context.getSharedPreferences("com.google.firebase.crashlytics", 0).edit();
            editorEdit.putString("existing_instance_identifier", instanceId);
            editorEdit.apply();
            ((AtomicReference) controller.h).set(settings);
            ((J2.i_2) ((AtomicReference) controller.i).get()).d(settings);
        }
        return com.bumptech.glide.e_2.z(null);
    }

    @Override
    public void q(Exception exc) {
        ((CountDownLatch) this.payload).countDown();
    }

    @Override
    public void r(Typeface typeface) {
        b3.b_2 textAppearance = (b3.b_2) this.payload;
        // Text is refreshed only when the typeface was accepted.
        if (textAppearance.p(typeface)) {
            textAppearance.j(false);
        }
    }

    @Override
    public void s(l_2 analyticsConnectorReceiver) {
        payload = analyticsConnectorReceiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    /**
     * Returns the first entry whose key type is assignable from cls, so list order decides ties;
     * returns null when nothing matches.
     */
    public synchronized k1.k_2 getComponent(Class cls) {
        int size = ((ArrayList) payload).size();
        for (int i = 0; i < size; i++) {
            B1.e_2 entry = (B1.e_2) ((ArrayList) payload).get(i);
            if (entry.a.isAssignableFrom(cls)) {
                return entry.b;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 15:
                return "ContentInfoCompat{" + ((ContentInfo) this.payload) + "}";
            default:
                return super.toString();
        }
    }

    public void executePendingTransactions() {
        ((androidx.fragment.app.w_2) payload).v.O();
    }

    public L_2 getAppMeasurement() {
        h0_2 measurement = h0_2.r((Service) this.payload, null, null);
        L_2 logger = measurement.y;
        // The logger is checked for initialization before it is returned.
        h0_2.k(logger);
        return logger;
    }
}
