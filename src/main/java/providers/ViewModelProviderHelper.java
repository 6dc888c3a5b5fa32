/*
 * Built one of two ways: from an owner, giving a ViewModelProvider and null views, or from a root
 * and up to three objects, leaving provider null. The private constructor copies first, second and
 * third into every alias field, setting a typed alias only when the object has that type. bind,
 * getColorStateList and the late-set fields serve the binding role.
 */
package providers;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.themes.binding.ChallengeConfirmBinding;

import com.syvonix.dailypositivefocus.R;

/**
 * One class in two roles, as the callers use it: a view model provider for an owner, and the view
 * binding of several small layouts (a root and up to three views, which some callers read under
 * their own names).
 */
public final class ViewModelProviderHelper {
    public final ViewModelProvider provider;

    public final View root;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Stays 0 unless the five-argument binding constructor passes another value.
     */
    public final int kind;

    // first under its callers' names
    public final Object contentBinding;
    public final ChallengeConfirmBinding appBarMain;
    public final Object adView;
    public final Object button;
    public final RecyclerView recyclerView;
    // second
    public final Object drawer;
    public final Object inputLayout;
    // third
    public final Object navigationView;
    public final Object editText;
    public final Object toolbar;
    public final Object pager;

    // The search screen's binding (bind)
    public SearchView searchView;
    public View backButton;

    /** A styled-attribute array, read by getColorStateList. */
    public Object typedArray;

    public ViewModelProviderHelper(ViewModelStoreOwner owner) {
        // Uses ViewModelProvider's default factory for the owner.
        this(new ViewModelProvider(owner), null, null, null, null, 0);
    }

    public ViewModelProviderHelper(ViewModelStoreOwner owner, ViewModelProvider.Factory factory) {
        this(new ViewModelProvider(owner, factory), null, null, null, null, 0);
    }

    public ViewModelProviderHelper(View root, Object first, Object second, Object third) {
        this(null, root, first, second, third, 0);
    }

    public ViewModelProviderHelper(View root, Object first, Object second, Object third, int kind) {
        this(null, root, first, second, third, kind);
    }

    private ViewModelProviderHelper(ViewModelProvider provider, View root, Object first, Object second, Object third, int kind) {
        this.provider = provider;
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
        this.contentBinding = first;
        // A wrong type gives null rather than a cast failure, so appBarMain and recyclerView are
        // null whenever first is something else.
        this.appBarMain = first instanceof ChallengeConfirmBinding ? (ChallengeConfirmBinding) first : null;
        this.adView = first;
        this.button = first;
        this.recyclerView = first instanceof RecyclerView ? (RecyclerView) first : null;
        this.drawer = second;
        this.inputLayout = second;
        this.navigationView = third;
        this.editText = third;
        this.toolbar = third;
        this.pager = third;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        // Only instances built from an owner have a provider; on a binding instance provider is
        // null.
        return provider.get(modelClass);
    }

    /** The binding of activity_search_someday_tasks. */
    public static ViewModelProviderHelper bind(View view) {
        // bind passes the list as first, so recyclerView, contentBinding, adView and button all
        // refer to it while appBarMain is null. findViewById gives null for a missing id.
        RecyclerView list = view.findViewById(R.id.recyclerView);
        ViewModelProviderHelper binding = new ViewModelProviderHelper(view, list, null, null);
        binding.searchView = view.findViewById(R.id.searchView);
        binding.backButton = view.findViewById(R.id.backButton);
        return binding;
    }

    public ColorStateList getColorStateList(int index) {
        // typedArray must already hold a TypedArray; index is an attribute position within that
        // array.
        return ((TypedArray) typedArray).getColorStateList(index);
    }
}
