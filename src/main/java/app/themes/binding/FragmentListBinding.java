/*
 * Binds the list layout once and exposes each bound view under two sets of names, so both screens
 * that read it get the same view objects. bind looks up seven required children in turn and stops
 * at the first one missing, naming its id in a NullPointerException. Only four of the seven are
 * kept; the two images and the notification text are checked for being present and then dropped.
 * inflate goes through bind, so both paths apply the same checks.
 */
package app.themes.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.R;

/**
 * View binding of fragment_base_online_resources, the reminder list of the affirmations and the
 * questions screens.
 */
public final class FragmentListBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final FloatingActionButton addButton;
    public final RecyclerView recyclerView;
    public final MaterialTextView emptyView;
    public final MaterialCardView notificationCard;
    // The same views under the names the questions screen and the affirmations screen read.
    public final RecyclerView recyclerview;
    public final FloatingActionButton fabEdit;
    public final MaterialTextView hintView;
    public final MaterialTextView srlCheckMark;
    public final MaterialCardView reminders;

    public FragmentListBinding(ConstraintLayout rootView, FloatingActionButton addButton, RecyclerView recyclerView,
            MaterialTextView emptyView, MaterialCardView notificationCard) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.notificationCard = notificationCard;
        // Each alias is the same reference as its primary field. hintView and srlCheckMark are
        // both emptyView, so a change made through one name shows under the others.
        this.recyclerview = recyclerView;
        this.fabEdit = addButton;
        this.hintView = emptyView;
        this.srlCheckMark = emptyView;
        this.reminders = notificationCard;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentListBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attaching, the layout's own layout_ parameters are not applied
        // against any parent. The caller adds the returned root where it needs it.
        return bind(inflater.inflate(R.layout.fragment_base_online_resources, null, false));
    }

    public static FragmentListBinding bind(View view) {
        // id always holds the id being looked up, so the exception below names the first view that
        // was not found.
        int id = R.id.add_affirmation_fab;
        FloatingActionButton addButton = ViewBindings.findChildViewById(view, id);
        if (addButton != null) {
            id = R.id.affirmations_list;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.empty_view;
                MaterialTextView emptyView = ViewBindings.findChildViewById(view, id);
                if (emptyView != null) {
                    id = R.id.image_view;
                    // The image views and notification_text are required only so a layout missing
                    // them fails here. They are not passed to the constructor.
                    ShapeableImageView image = ViewBindings.findChildViewById(view, id);
                    if (image != null) {
                        id = R.id.image_view_2;
                        ShapeableImageView image2 = ViewBindings.findChildViewById(view, id);
                        if (image2 != null) {
                            id = R.id.notification_card;
                            MaterialCardView notificationCard = ViewBindings.findChildViewById(view, id);
                            if (notificationCard != null) {
                                id = R.id.notification_text;
                                MaterialTextView notificationText = ViewBindings.findChildViewById(view, id);
                                if (notificationText != null) {
                                    // The cast needs the layout's root to be a ConstraintLayout,
                                    // or bind throws ClassCastException.
                                    return new FragmentListBinding((ConstraintLayout) view, addButton, recyclerView,
                                            emptyView, notificationCard);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name comes from the same view's resources, for example the full name of
        // affirmation_fab when that child is absent.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
