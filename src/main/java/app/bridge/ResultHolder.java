/*
 * Wraps a single payload whose meaning is set by an integer type code. It can hold a
 * CountDownLatch released by completion callbacks, a main-looper Handler, a ContentInfo, or a
 * WebView provider factory. It can also hold a pager or drawer used for back navigation,
 * data-binding objects for checkbox inverse binding, or a FragmentActivity. Each method casts
 * payload without checking type, so callers must pair a method with the constructor and type code
 * that stored the matching object. A static helper turns a Bundle into event JSON.
 */
package app.bridge;

import app.focus.viewmodel.ScheduleViewModel;

import app.themes.binding.SomedayTaskReminderBinding;
import app.themes.binding.SomedayTaskReminderBindingImpl;
import app.themes.binding.ThemesFullBaseBinding;
import app.themes.binding.ThemesFullBinding;

import android.content.ClipData;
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

import androidx.core.os.HandlerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.ads.md;
import com.syvonix.dailypositivefocus.ui.viewmodel.ThemesViewModel;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResultHolder
        implements androidx.databinding.InverseBindingListener
{
    public final int type;
    public Object payload;

    public ResultHolder(int kind, Object payload) {
        this.type = kind;
        this.payload = payload;
    }

    /**
     * Payload stays null with this constructor.
     */
    public ResultHolder(int kind, boolean ignored) {
        this.type = kind;
    }

    public ResultHolder(ViewGroup viewGroup, ViewGroup viewStub, int kind) {
        this.type = kind;
        this.payload = viewStub;
    }

    /**
     * Type 10 stores a latch counted to one, so a single call to h, onSuccess or q releases all
     * waiters. Type 19 stores a main-looper handler. Any other type stores an empty ArrayList.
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
                // From API 28 HandlerCompat.createAsync is used. Older versions reach the hidden
                // Handler(Looper, Callback, boolean) constructor by reflection, passing true for
                // asynchronous.
                if (Build.VERSION.SDK_INT >= 28) {
                    uiHandler = HandlerCompat.createAsync(mainLooper);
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

    public ResultHolder(ContentInfo contentInfo) {
        this.type = 15;
        // The getClass call throws NullPointerException on a null argument before it is stored.
        contentInfo.getClass();
        payload = contentInfo;
    }

    /**
     * Heading is always false, and selected passes straight through; the result is stored under
     * type 16.
     */
    public static ResultHolder collectionItem(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        return new ResultHolder(16,
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }

    public ClipData a() {
        return ((ContentInfo) this.payload).getClip();
    }

    public String[] b() {
        return ((WebViewProviderFactoryBoundaryInterface) this.payload).getSupportedFeatures();
    }

    public WebViewProviderBoundaryInterface createWebView(WebView webview) {
        // The factory's raw result is adapted to the support-library interface through the
        // boundary reflection utility.
        return (WebViewProviderBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.payload).createWebView(webview));
    }

    /**
     * Type 13 asks the pager held in the payload's u field to move animated to one item before the
     * passed view's current item. For example, item 3 becomes 2. It moves only while user input is
     * enabled, yet returns true either way.
     */
    public boolean d(View view) {
        boolean closed = false;
        switch (this.type) {
            case 13:
                int previousItem = ((ViewPager2) view).getCurrentItem() - 1;
                ViewPager2 viewPager2 = (ViewPager2) ((md) this.payload).u;
                if (viewPager2.isUserInputEnabled()) {
                    viewPager2.setCurrentItem(previousItem, true);
                }
                return true;
            default:
                DrawerLayout drawerLayout = (DrawerLayout) this.payload;
                drawerLayout.getClass();
                // Other types close the drawer only if it is open and not in lock mode 2,
                // DrawerLayout's locked-open mode, and return true only when they closed it.
                if (drawerLayout.isDrawerOpen(view) && drawerLayout.getDrawerLockMode(view) != 2) {
                    drawerLayout.closeDrawer(view);
                    closed = true;
                }
                return closed;
        }
    }

    public int g() {
        return ((ContentInfo) this.payload).getFlags();
    }

    /**
     * Each bundle key becomes a field of "parameters", so a bundle {score=5} with "level_up" gives
     * {"name":"level_up","parameters":{"score":5}}. JSONObject.put with a null value removes the
     * key, so null entries are left out.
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

    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) BoundaryInterfaceReflectionUtil.castToSuppLibClass(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.payload).getStatics());
    }

    /**
     * The success and failure callbacks count down the same latch, so a waiter is freed on either
     * outcome.
     */
    public void h() {
        ((CountDownLatch) this.payload).countDown();
    }

    public ContentInfo i() {
        return (ContentInfo) this.payload;
    }

    @Override
    public void onChange() {
        switch (this.type) {
            case 4: {
                // For type 4 the second checkbox state goes to the themes view model's mode four,
                // and nothing happens without a view model.
                ThemesFullBaseBinding themesFullBaseBinding = (ThemesFullBinding) payload;
                boolean isChecked = themesFullBaseBinding.secondCheckBox.isChecked();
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
                // Nothing is written or notified unless the checkbox differs from isSpecific.
                // Turning it on also clears isDaily and isWeekly and notifies 22 and 25, and every
                // change notifies 23.
                if (viewModel != null && viewModel.isSpecific != isChecked) {
                    viewModel.isSpecific = isChecked;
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

    /**
     * This accessor and a, g and i read the ContentInfo stored by the type 15 constructor.
     */
    public int n() {
        return ((ContentInfo) this.payload).getSource();
    }

    public void onSuccess(Object obj) {
        ((CountDownLatch) this.payload).countDown();
    }

    public void q(Exception exc) {
        ((CountDownLatch) this.payload).countDown();
    }


    /**
     * Only type 15 prints its wrapped ContentInfo; every other type uses Object's default text.
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 15:
                return "ContentInfoCompat{" + ((ContentInfo) this.payload) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Runs the activity's queued fragment transactions at once instead of waiting for them to be
     * scheduled.
     */
    public void executePendingTransactions() {
        ((FragmentActivity) payload).getSupportFragmentManager().executePendingTransactions();
    }

}
