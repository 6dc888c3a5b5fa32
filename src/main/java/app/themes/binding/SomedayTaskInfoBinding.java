/*
 * Binds the someday task info layout, whose root must be a NestedScrollView. bind looks up
 * nineteen required children in the order of its id array and fails on the first one missing. The
 * private constructor then casts each array entry to its field by the same position. The id list
 * and the constructor's indexes must be kept in the same order: moving one id without the other
 * assigns a view to the wrong field or throws ClassCastException.
 */
package app.themes.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.syvonix.dailypositivefocus.R;
import com.syvonix.dailypositivefocus.ui.utils.ImageEditText;

/**
 * View binding of someday_task_info: each field shown read-only in a card and editable in an
 * input, the images, the reminder date and time, and the completed switch.
 */
public final class SomedayTaskInfoBinding implements ViewBinding {
    public final NestedScrollView root;
    public final ImageButton addImageButton;
    public final MaterialCardView categoryCard;
    public final AutoCompleteTextView categoryInput;
    public final TextInputLayout categoryInputLayout;
    public final TextView categoryText;
    public final SwitchMaterial completedSwitch;
    public final TextView dateText;
    public final RecyclerView imageList;
    public final MaterialCardView notesCard;
    public final ImageEditText notesInput;
    public final TextInputLayout notesInputLayout;
    public final TextView notesText;
    public final LinearLayout reminderLayout;
    public final SwitchMaterial reminderSwitch;
    public final TextView timeText;
    public final MaterialCardView titleCard;
    public final ImageEditText titleInput;
    public final TextInputLayout titleInputLayout;
    public final TextView titleText;

    /**
     * views holds the children in the order of bind's id array; index 0 is addImageButton and
     * index 18 is titleText.
     */
    private SomedayTaskInfoBinding(NestedScrollView root, View[] views) {
        this.root = root;
        this.addImageButton = (ImageButton) views[0];
        this.categoryCard = (MaterialCardView) views[1];
        this.categoryInput = (AutoCompleteTextView) views[2];
        this.categoryInputLayout = (TextInputLayout) views[3];
        this.categoryText = (TextView) views[4];
        this.completedSwitch = (SwitchMaterial) views[5];
        this.dateText = (TextView) views[6];
        this.imageList = (RecyclerView) views[7];
        this.notesCard = (MaterialCardView) views[8];
        this.notesInput = (ImageEditText) views[9];
        this.notesInputLayout = (TextInputLayout) views[10];
        this.notesText = (TextView) views[11];
        this.reminderLayout = (LinearLayout) views[12];
        this.reminderSwitch = (SwitchMaterial) views[13];
        this.timeText = (TextView) views[14];
        this.titleCard = (MaterialCardView) views[15];
        this.titleInput = (ImageEditText) views[16];
        this.titleInputLayout = (TextInputLayout) views[17];
        this.titleText = (TextView) views[18];
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    /** Throws NullPointerException naming the first view the layout lacks. */
    public static SomedayTaskInfoBinding bind(View rootView) {
        // The order of this array fixes the index each view gets in the constructor below.
        int[] ids = {R.id.addImageButton, R.id.categoryCard, R.id.categoryInput, R.id.categoryInputLayout,
                R.id.categoryText, R.id.completedSwitch, R.id.dateText, R.id.imageList, R.id.notesCard,
                R.id.notesInput, R.id.notesInputLayout, R.id.notesText, R.id.reminderLayout, R.id.reminderSwitch,
                R.id.timeText, R.id.titleCard, R.id.titleInput, R.id.titleInputLayout, R.id.titleText};
        View[] views = new View[ids.length];
        // The lookup stops at the first missing view, so the views after it are never looked up.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // For example, a layout without notesCard fails at index 8 with that id's resource
                // name, even if later views are also missing.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // Throws ClassCastException when the root view is not a NestedScrollView.
        return new SomedayTaskInfoBinding((NestedScrollView) rootView, views);
    }
}
