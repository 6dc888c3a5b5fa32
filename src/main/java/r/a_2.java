/*
 * An abstract CardView subclass whose only constructor hands the context to CardView.
 */
package r;

import android.content.Context;

import androidx.cardview.widget.CardView;

// Stand-in for androidx.cardview's CardView under R8's name.
public abstract class a_2 extends CardView {
    public a_2(Context context) {
        super(context);
    }
}
