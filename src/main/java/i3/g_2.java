/*
 * Extends MaterialShapeDrawable and mirrors its shape in a j_2 kept in q.a. The j_2 constructor
 * and setShapeAppearanceModel push a j_2 into the library model and keep it in q.a. The attribute
 * constructor reads the library model back into j_2, converting each corner's treatment and
 * resolving each size against the current bounds. The one-letter methods pass straight to library
 * calls, except h, which reads the stored top-left size.
 */
package i3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

import D4.B_2;

import K3.a0_2;

// Stand-in for Material's MaterialShapeDrawable under R8's names; the 1.4.0 drawable draws it with the same corners.
public class g_2 extends MaterialShapeDrawable {
    /** The drawable state; a is its shape model. */
    public final State q = new State();
    /** Whether the shadow is drawn as a bitmap (setShadowBitmapDrawingEnable). */
    public boolean L;

    public g_2() {
        // The empty model that new B_2().a() returns becomes the starting shape.
        this(new B_2().a());
    }

    public g_2(j_2 model) {
        setShapeAppearanceModel(model);
    }

    public g_2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The library builds its shape from the theme attributes first; the lines below copy it
        // into q.a.
        super(context, attrs, defStyleAttr, defStyleRes);
        ShapeAppearanceModel model = getShapeAppearanceModel();
        // Sizes are resolved against the bounds at construction; relative sizes become fixed
        // numbers in a_2 and do not follow later resizes.
        RectF bounds = getBoundsAsRectF();
        B_2 builder = new B_2();
        builder.a = treatment(model.getTopLeftCorner());
        builder.b = treatment(model.getTopRightCorner());
        builder.c = treatment(model.getBottomRightCorner());
        builder.d = treatment(model.getBottomLeftCorner());
        builder.e = new a_2(model.getTopLeftCornerSize().getCornerSize(bounds));
        builder.f = new a_2(model.getTopRightCornerSize().getCornerSize(bounds));
        builder.g = new a_2(model.getBottomRightCornerSize().getCornerSize(bounds));
        builder.h = new a_2(model.getBottomLeftCornerSize().getCornerSize(bounds));
        q.a = builder.a();
    }

    /** initializeElevationOverlay. */
    public void j(Context context) {
        initializeElevationOverlay(context);
    }

    /** setShadowColor(Color.DKGRAY), its constant argument dropped. */
    public void o() {
        setShadowColor(Color.DKGRAY);
    }

    /** getTopLeftCornerResolvedSize. */
    public float h() {
        // Reads the size kept in q.a, not the library model, so it matches the last model pushed
        // or read in.
        return q.a.e.a(g());
    }

    /** getBoundsAsRectF. */
    public RectF g() {
        return getBoundsAsRectF();
    }

    /** isRoundRect. */
    public boolean k() {
        return isRoundRect();
    }

    public void setShapeAppearanceModel(j_2 model) {
        // q.a is set before the library model, so both hold the same corners once this returns.
        q.a = model;
        setShapeAppearanceModel(ShapeAppearanceModel.builder()
                .setTopLeftCorner(corner(model.a))
                .setTopRightCorner(corner(model.b))
                .setBottomRightCorner(corner(model.c))
                .setBottomLeftCorner(corner(model.d))
                .setTopLeftCornerSize(model.e.size)
                .setTopRightCornerSize(model.f.size)
                .setBottomRightCornerSize(model.g.size)
                .setBottomLeftCornerSize(model.h.size)
                .build());
    }

    /**
     * Round maps to i_2 and cut to d_2; any other library treatment becomes a plain a0_2.
     */
    private static a0_2 treatment(CornerTreatment corner) {
        if (corner instanceof RoundedCornerTreatment) {
            return new i_2();
        }
        return corner instanceof CutCornerTreatment ? new d_2() : new a0_2();
    }

    /**
     * The reverse of treatment: i_2 becomes rounded, d_2 cut, and anything else a base
     * CornerTreatment.
     */
    private static CornerTreatment corner(a0_2 treatment) {
        if (treatment instanceof i_2) {
            return new RoundedCornerTreatment();
        }
        return treatment instanceof d_2 ? new CutCornerTreatment() : new CornerTreatment();
    }

    public static final class State {
        public j_2 a;
    }
}
