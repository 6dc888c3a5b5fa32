/*
 * An abstract Drawable that exposes two public floats, a and e, for others to set.
 */
package r;

import android.graphics.drawable.Drawable;

// Stand-in for androidx.cardview's RoundRectDrawable under R8's names: corner radius (a) and shadow padding (e).
public abstract class b_2 extends Drawable {
    public float a;
    public float e;
}
