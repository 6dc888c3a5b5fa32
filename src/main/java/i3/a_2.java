/*
 * A corner size fixed at construction; a returns it unchanged for any bounds.
 */
package i3;

import android.graphics.RectF;

// Stand-in for Material's AbsoluteCornerSize under R8's name.
public final class a_2 {
    public final float size;

    public a_2(float size) {
        this.size = size;
    }

    /** getCornerSize: the same size whatever the bounds. */
    public float a(RectF bounds) {
        return size;
    }
}
