/*
 * Holds four corner treatments and four fixed sizes, all final once built. The constructor copies
 * the eight fields from a B_2, and e copies them into a new B_2 to make a changed model.
 */
package i3;

import D4.B_2;

import K3.a0_2;

// Stand-in for Material's ShapeAppearanceModel under R8's names: corner treatments a-d and sizes e-h (top left, top right, bottom right, bottom left).
public final class j_2 {
    public final a0_2 a;
    public final a0_2 b;
    public final a0_2 c;
    public final a0_2 d;
    public final a_2 e;
    public final a_2 f;
    public final a_2 g;
    public final a_2 h;

    /**
     * Copies references only, so the treatments and sizes are the same objects as the builder's.
     */
    public j_2(B_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
        this.c = builder.c;
        this.d = builder.d;
        this.e = builder.e;
        this.f = builder.f;
        this.g = builder.g;
        this.h = builder.h;
    }

    /** toBuilder. */
    public B_2 e() {
        // A new B_2 each call: reassigning its fields leaves this model unchanged, though the
        // corner objects stay shared.
        B_2 builder = new B_2();
        builder.a = a;
        builder.b = b;
        builder.c = c;
        builder.d = d;
        builder.e = e;
        builder.f = f;
        builder.g = g;
        builder.h = h;
        return builder;
    }
}
