/*
 * Re-exports Material's CardView style id as a constant.
 */
package K2;

import com.google.android.material.R;

// Stand-in for Material's R.style under R8's name.
public final class k_2 {
    public static final int CardView = R.style.CardView;

    private k_2() {
    }
}
