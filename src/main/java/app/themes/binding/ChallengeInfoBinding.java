/*
 * Serves two layouts with one type: each public constructor fills one group of fields and leaves
 * the other group null. Both go through a private constructor that assigns everything. The gallery
 * views travel in a ten-slot array whose slot order fixes which field each view lands in. getRoot
 * returns the root for either layout, so callers use the binding like any other ViewBinding.
 */
package app.themes.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.dailypositivefocus.ui.utils.ImageEditText;

/**
 * One name for two view bindings, as the callers use it: challenge_info, the task create screen
 * (ModifySomedayTaskFragment), and fragment_gallery (GalleryFragment). The fields of the other
 * layout stay null.
 */
public final class ChallengeInfoBinding implements ViewBinding {
    /**
     * The only field that both constructors set.
     */
    public final View root;

    // challenge_info
    public final FloatingActionButton fab;
    public final AutoCompleteTextView categorySpinner;
    public final LinearLayout dateTimeLayout;
    public final MaterialTextView dateText;
    public final RecyclerView imageList;
    public final ImageEditText noteText;
    public final SwitchMaterial reminderSwitch;
    public final MaterialTextView timeText;
    public final ImageEditText titleText;

    // fragment_gallery
    public final View premiumSwitch;
    public final View firstOptionButton;
    public final View secondOptionButton;
    public final View thirdOptionButton;
    public final View fourthOptionButton;
    public final View fifthOptionButton;
    public final View sixthOptionButton;
    public final View seventhOptionButton;
    public final View eighthOptionButton;
    public final View developmentContentSwitch;

    /**
     * Only a RelativeLayout root is accepted for this layout.
     */
    public ChallengeInfoBinding(RelativeLayout root, FloatingActionButton fab, AutoCompleteTextView categorySpinner,
            LinearLayout dateTimeLayout, MaterialTextView dateText, RecyclerView imageList, ImageEditText noteText,
            SwitchMaterial reminderSwitch, MaterialTextView timeText, ImageEditText titleText) {
        // new View[10] holds ten nulls, so every gallery field ends up null.
        this(root, fab, categorySpinner, dateTimeLayout, dateText, imageList, noteText, reminderSwitch, timeText, titleText,
                new View[10]);
    }

    public ChallengeInfoBinding(View root, View premiumSwitch, View firstOptionButton, View secondOptionButton,
            View thirdOptionButton, View fourthOptionButton, View fifthOptionButton, View sixthOptionButton,
            View seventhOptionButton, View eighthOptionButton, View developmentContentSwitch) {
        // The nine challenge-only views are passed as null, and the ten gallery views are packed
        // in parameter order, from premiumSwitch at slot 0 to developmentContentSwitch at slot 9.
        this(root, null, null, null, null, null, null, null, null, null, new View[]{premiumSwitch, firstOptionButton,
                secondOptionButton, thirdOptionButton, fourthOptionButton, fifthOptionButton, sixthOptionButton,
                seventhOptionButton, eighthOptionButton, developmentContentSwitch});
    }

    /**
     * gallery must have at least ten slots, or the reads below throw
     * ArrayIndexOutOfBoundsException; both public constructors pass exactly ten.
     */
    private ChallengeInfoBinding(View root, FloatingActionButton fab, AutoCompleteTextView categorySpinner,
            LinearLayout dateTimeLayout, MaterialTextView dateText, RecyclerView imageList, ImageEditText noteText,
            SwitchMaterial reminderSwitch, MaterialTextView timeText, ImageEditText titleText, View[] gallery) {
        this.root = root;
        this.fab = fab;
        this.categorySpinner = categorySpinner;
        this.dateTimeLayout = dateTimeLayout;
        this.dateText = dateText;
        this.imageList = imageList;
        this.noteText = noteText;
        this.reminderSwitch = reminderSwitch;
        this.timeText = timeText;
        this.titleText = titleText;
        // Slot order must match the second public constructor's parameter order: 0 is
        // premiumSwitch, 1 to 8 are the option buttons in order, and 9 is
        // developmentContentSwitch. Reordering only one side swaps views between fields.
        this.premiumSwitch = gallery[0];
        this.firstOptionButton = gallery[1];
        this.secondOptionButton = gallery[2];
        this.thirdOptionButton = gallery[3];
        this.fourthOptionButton = gallery[4];
        this.fifthOptionButton = gallery[5];
        this.sixthOptionButton = gallery[6];
        this.seventhOptionButton = gallery[7];
        this.eighthOptionButton = gallery[8];
        this.developmentContentSwitch = gallery[9];
    }

    @Override
    public View getRoot() {
        return root;
    }
}
