/*
 * Re-exports the CardView styleable array and the index of its cardCornerRadius attribute within
 * that array.
 */
package K2;

import com.google.android.material.R;

// Stand-in for Material's R.styleable under R8's name.
public final class l_2 {
    public static final int[] CardView = R.styleable.CardView;
    public static final int CardView_cardCornerRadius = R.styleable.CardView_cardCornerRadius;

    private l_2() {
    }
}
