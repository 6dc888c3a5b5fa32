/*
 * A mutable builder with four corner treatments and four corner sizes, each preset. a() passes the
 * builder itself to j_2's constructor.
 */
package D4;

import K3.a0_2;

import i3.a_2;
import i3.i_2;
import i3.j_2;

// Stand-in for Material's ShapeAppearanceModel.Builder under R8's names; starts with rounded corners of size 0.
public final class B_2 {
    public a0_2 a = new i_2();
    public a0_2 b = new i_2();
    public a0_2 c = new i_2();
    public a0_2 d = new i_2();
    /**
     * Every size starts as a_2(0f); each treatment has its own i_2.
     */
    public a_2 e = new a_2(0f);
    public a_2 f = new a_2(0f);
    public a_2 g = new a_2(0f);
    public a_2 h = new a_2(0f);

    /** build. */
    public j_2 a() {
        return new j_2(this);
    }
}
