/*
 * Binds the journal entry layout's root and its fourteen child views into typed fields. inflate
 * creates the layout and hands its root to bind, and bind looks up each child id in a fixed order.
 * The lookups nest, so a binding is built only when every view is found. The first missing id
 * falls through to the single throw, which names that id. The root must be a CoordinatorLayout,
 * because bind casts it without checking.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.ui.utils.ImageEditText;

/** View binding of fragment_journey_info, the journal entry screen. */
public final class FragmentJourneyInfoBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, already typed as the CoordinatorLayout that
     * bind cast the root to.
     */
    private final CoordinatorLayout rootView;
    public final MaterialTextView autoDate;
    public final MaterialTextView autoText;
    /**
     * An ImageEditText, the view type whose keyboard-committed content CommitCallback forwards to
     * a listener.
     */
    public final ImageEditText autoTextImage;
    public final MaterialTextView autoTextMulti;
    public final MaterialTextView autoTime;
    public final MaterialCardView categoryCard;
    public final MaterialAutoCompleteTextView categoryDropdown;
    public final TextInputLayout categoryLayout;
    public final FloatingActionButton fabAdd;
    public final AppBarLayout header;
    public final LinearProgressIndicator progress;
    public final RecyclerView recyclerView;
    public final MaterialCardView textCard;
    public final TextInputLayout textLayout;

    /**
     * Private, so instances come only from bind, after every lookup returned non-null; every
     * public field is therefore non-null.
     */
    private FragmentJourneyInfoBinding(CoordinatorLayout rootView, MaterialTextView autoDate, MaterialTextView autoText,
            ImageEditText autoTextImage, MaterialTextView autoTextMulti, MaterialTextView autoTime,
            MaterialCardView categoryCard, MaterialAutoCompleteTextView categoryDropdown, TextInputLayout categoryLayout,
            FloatingActionButton fabAdd, AppBarLayout header, LinearProgressIndicator progress,
            RecyclerView recyclerView, MaterialCardView textCard, TextInputLayout textLayout) {
        this.rootView = rootView;
        this.autoDate = autoDate;
        this.autoText = autoText;
        this.autoTextImage = autoTextImage;
        this.autoTextMulti = autoTextMulti;
        this.autoTime = autoTime;
        this.categoryCard = categoryCard;
        this.categoryDropdown = categoryDropdown;
        this.categoryLayout = categoryLayout;
        this.fabAdd = fabAdd;
        this.header = header;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.textCard = textCard;
        this.textLayout = textLayout;
    }

    @Override
    public CoordinatorLayout getRoot() {
        // Returns the same root object that bind received.
        return rootView;
    }

    /**
     * The inflater uses parent only for layout params and never attaches the root itself. The root
     * is added by hand only when attachToParent is true, which then needs a non-null parent, or
     * addView throws NullPointerException.
     */
    public static FragmentJourneyInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_journey_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a view is missing, the exception comes after the root
        // is already in the parent.
        return bind(root);
    }

    /**
     * Accepts an already inflated fragment_journey_info root. Each id is searched among the root's
     * descendants with findChildViewById, never on the root itself.
     */
    public static FragmentJourneyInfoBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup fails it still holds the missing
        // id, and the throw reports that one.
        int id = R.id.autoDate;
        // Example: if autoDate is found but autoText is not, id equals R.id.autoText when control
        // reaches the throw.
        MaterialTextView autoDate = ViewBindings.findChildViewById(rootView, id);
        if (autoDate != null) {
            id = R.id.autoText;
            MaterialTextView autoText = ViewBindings.findChildViewById(rootView, id);
            if (autoText != null) {
                id = R.id.autoTextImage;
                ImageEditText autoTextImage = ViewBindings.findChildViewById(rootView, id);
                if (autoTextImage != null) {
                    id = R.id.autoTextMulti;
                    MaterialTextView autoTextMulti = ViewBindings.findChildViewById(rootView, id);
                    if (autoTextMulti != null) {
                        id = R.id.autoTime;
                        MaterialTextView autoTime = ViewBindings.findChildViewById(rootView, id);
                        if (autoTime != null) {
                            id = R.id.categoryCard;
                            MaterialCardView categoryCard = ViewBindings.findChildViewById(rootView, id);
                            if (categoryCard != null) {
                                id = R.id.categoryDropdown;
                                MaterialAutoCompleteTextView categoryDropdown = ViewBindings.findChildViewById(rootView, id);
                                if (categoryDropdown != null) {
                                    id = R.id.categoryLayout;
                                    TextInputLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (categoryLayout != null) {
                                        id = R.id.fabAdd;
                                        FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
                                        if (fabAdd != null) {
                                            id = R.id.header;
                                            AppBarLayout header = ViewBindings.findChildViewById(rootView, id);
                                            if (header != null) {
                                                id = R.id.progress;
                                                LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
                                                if (progress != null) {
                                                    id = R.id.recyclerView;
                                                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                                    if (recyclerView != null) {
                                                        id = R.id.textCard;
                                                        MaterialCardView textCard = ViewBindings.findChildViewById(rootView, id);
                                                        if (textCard != null) {
                                                            id = R.id.textLayout;
                                                            TextInputLayout textLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (textLayout != null) {
                                                                // The unchecked cast throws ClassCastException when
                                                                // the root is not a CoordinatorLayout, even though
                                                                // every child was found.
                                                                return new FragmentJourneyInfoBinding((CoordinatorLayout) rootView,
                                                                        autoDate, autoText, autoTextImage, autoTextMulti, autoTime,
                                                                        categoryCard, categoryDropdown, categoryLayout, fabAdd, header,
                                                                        progress, recyclerView, textCard, textLayout);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the remembered id
        // into its full resource name, of the form package:id/entry, for the message. Callers see
        // a NullPointerException, not a resource exception.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
