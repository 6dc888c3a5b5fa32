/*
 * Holds typed references to the home screen's views, all set once through the public constructor
 * and never changed afterwards. It has no inflate or bind and does not implement ViewBinding.
 * Whoever constructs it must find the views and pass them in the right order. Nothing here checks
 * for null or for a mix-up between arguments of the same type.
 */
package binding;

import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/** The views of fragment_home. */
public final class HomeBinding {
    /**
     * The screen's root. With no getRoot method, callers read this field directly.
     */
    public final ScrollView root;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final MaterialButton fourthButton;
    public final TextView remindersText;
    public final MaterialCardView firstCard;
    public final MaterialCardView secondCard;
    public final MaterialCardView thirdCard;
    public final MaterialCardView fourthCard;
    public final MaterialCardView challengesCard;
    public final ShapeableImageView firstImage;
    public final ImageButton menuButton;
    public final ShapeableImageView secondImage;
    public final ShapeableImageView thirdImage;
    public final TextView summaryText;
    public final TextView scheduledRemindersText;
    public final TextView tasksText;
    public final ShapeableImageView fourthImage;

    /**
     * Parameters follow field order. The four buttons, the cards, the images and the TextViews
     * each share a type, so swapping two same-typed arguments still compiles and binds the wrong
     * view.
     */
    public HomeBinding(ScrollView root, MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton,
            MaterialButton fourthButton, TextView remindersText, MaterialCardView firstCard, MaterialCardView secondCard,
            MaterialCardView thirdCard, MaterialCardView fourthCard, MaterialCardView challengesCard,
            ShapeableImageView firstImage, ImageButton menuButton, ShapeableImageView secondImage,
            ShapeableImageView thirdImage, TextView summaryText, TextView scheduledRemindersText, TextView tasksText,
            ShapeableImageView fourthImage) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.remindersText = remindersText;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.challengesCard = challengesCard;
        this.firstImage = firstImage;
        this.menuButton = menuButton;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.summaryText = summaryText;
        this.scheduledRemindersText = scheduledRemindersText;
        this.tasksText = tasksText;
        this.fourthImage = fourthImage;
    }
}
