/*
 * An abstract base with two untyped public fields, r_3 and s, and one abstract method f that takes
 * four ints.
 */
package o1;

// Stand-in for androidx.cardview's CardViewDelegate (CardView's own one) under R8's names: the card (s), its background drawable (r_3) and setShadowPadding (f).
public abstract class f {
    public Object r_3;
    public Object s;

    public abstract void f(int left, int top, int right, int bottom);
}
