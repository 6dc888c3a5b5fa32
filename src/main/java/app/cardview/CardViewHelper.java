/*
 * Sets up and maintains the drawables of a MaterialCardView: a background shape, a foreground
 * shape, a ripple, and a three-layer stack whose third layer holds the checked icon. The
 * constructor builds the background from the view's attributes and applies one shape model, which
 * setShapeAppearance then pushes to every shape drawable that exists. Compat padding is derived
 * from the largest offset of the four corners plus the card's maximum elevation. That padding is
 * used to inset the background and foreground, to place the checked icon and to pad the content.
 * Until createLayers has run, updateCheckedLayerInsets returns at once and setCheckedIcon only
 * stores the icon for the stack built later.
 */
package app.cardview;

import D4.B_2;

import K2.f;
import K2.k_2;
import K2.l_2;

import K3.a0_2;

import Q.C_2;
import Q.U_2;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;


import i3.a_2;
import i3.d_2;
import i3.g_2;
import i3.i_2;
import i3.j_2;

import java.util.WeakHashMap;

public final class CardViewHelper {

    /**
     * Cosine of 45 degrees, about 0.7071; one minus it, about 0.2929, is the factor
     * getCornerOffset and updateContentPadding apply to a size.
     */
    public static final double cos45;

    /**
     * Stands in for a null checked icon; the static block makes it a ColorDrawable only on API
     * level 28 and below, and null on newer levels.
     */
    public static final ColorDrawable checkedIconPlaceholder;
    public final MaterialCardView materialCardView;
    /**
     * Base padding; updateContentPadding adds the same computed offset to each of its four sides.
     */
    public final Rect userPadding = new Rect();
    public final g_2 cardBackground;

    public final g_2 foregroundDrawable;

    public Drawable foreground;

    /**
     * checkedIconMargin and checkedIconSize are read by updateCheckedLayerInsets to work out the
     * icon layer's insets.
     */
    public int checkedIconMargin;
    public int checkedIconSize;
    public int insetTop;
    /**
     * Only the bits tested against 8388613 and 80 are used, to pick the corner for the checked
     * icon.
     */
    public int gravity;

    public ColorStateList strokeColor;

    public ColorStateList rippleColor;

    public ColorStateList checkedIconTint;

    public Drawable checkedIcon;

    /**
     * When true, updateBackground leaves the card's background alone and re-wraps only the
     * foreground.
     */
    public boolean isBackgroundSet = false;

    public boolean checkable;

    /**
     * Created together with the ripple in createLayers and null until then, so setShapeAppearance
     * updates it only once it exists.
     */
    public g_2 shapeDrawable;

    public RippleDrawable rippleDrawable;

    /**
     * Built once by createLayers and reused; layer index 2 is the checked icon.
     */
    public LayerDrawable layers;

    static {
        cos45 = Math.cos(Math.toRadians(45.0d));
        checkedIconPlaceholder = Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;
    }

    /**
     * getMaxCornerOffset reads the four treatments a to d of this model.
     */
    public j_2 shapeAppearanceModel;

    public CardViewHelper(MaterialCardView materialCardView, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        this.materialCardView = materialCardView;
        g_2 background = new g_2(materialCardView.getContext(), attributeSet, defStyleAttr, defStyleRes);
        this.cardBackground = background;
        background.j(materialCardView.getContext());
        background.o();
        // The builder starts from background.q.a; when the corner radius attribute is absent,
        // nothing below changes it before builder.a() is applied.
        B_2 builder = background.q.a.e();
        TypedArray attributes = materialCardView.getContext().obtainStyledAttributes(attributeSet, l_2.CardView, defStyleAttr, k_2.CardView);
        int cornerRadiusIndex = l_2.CardView_cardCornerRadius;
        // One radius value goes to all four fields e to h, so a radius of 8.0 yields four new
        // a_2(8.0).
        if (attributes.hasValue(cornerRadiusIndex)) {
            float dimension = attributes.getDimension(cornerRadiusIndex, 0.0f);
            builder.e = new a_2(dimension);
            builder.f = new a_2(dimension);
            builder.g = new a_2(dimension);
            builder.h = new a_2(dimension);
        }
        // Must come before setShapeAppearance, which skips a null foregroundDrawable; in the
        // reverse order the foreground would never receive the initial model.
        this.foregroundDrawable = new g_2();
        setShapeAppearance(builder.a());
        attributes.recycle();
    }

    /**
     * Maps a treatment and size to an offset: (1 - cos45) * size for i_2, half the size for d_2,
     * and 0 for any other treatment or null. For size 10 that gives about 2.93 and 5.
     */
    public static float getCornerOffset(a0_2 treatment, float size) {
        if (treatment instanceof i_2) {
            return (float) ((1.0d - cos45) * size);
        }
        if (treatment instanceof d_2) {
            return size / 2.0f;
        }
        return 0.0f;
    }

    /**
     * Takes the largest offset over the four corners. Corner a is sized by background.h(); corners
     * b, c and d are sized by q.a.f, g and h evaluated with background.g().
     */
    public final float getMaxCornerOffset() {
        g_2 background = this.cardBackground;
        a0_2 cornerTreatment = this.shapeAppearanceModel.a;
        double max = Math.max(getCornerOffset(cornerTreatment, background.h()),
                getCornerOffset(shapeAppearanceModel.b, cardBackground.q.a.f.a(cardBackground.g())));
        return (float) Math.max(max, Math.max(getCornerOffset(shapeAppearanceModel.c, cardBackground.q.a.g.a(cardBackground.g())),
                getCornerOffset(shapeAppearanceModel.d, cardBackground.q.a.h.a(cardBackground.g()))));
    }

    /**
     * Lazily builds the ripple, with shapeDrawable as its mask, and then the stack of ripple,
     * foreground shape and checkedIcon; later calls return the same stack.
     */
    public final LayerDrawable createLayers() {
        if (rippleDrawable ==  null) {
            int[] states = g3.a_2.a;
            shapeDrawable = new g_2(shapeAppearanceModel);
            rippleDrawable = new RippleDrawable(rippleColor, null, shapeDrawable);
        }
        if (layers == null) {
            layers = new LayerDrawable(new Drawable[]{rippleDrawable, foregroundDrawable, checkedIcon});
            // The id lets setCheckedIcon replace layer 2 without rebuilding the stack.
            layers.setId(2, f.mtrl_card_checked_layer_id);
        }
        return layers;
    }

    /**
     * Computes two insets: ceil(1.5 * maxElevation + offset) goes in the second and fourth
     * positions, and ceil(maxElevation + offset) in the first and third. The offset is 0 unless
     * isCompatPaddingActive. For example, maxElevation 3 and offset 1.2 give 6 and 5; without
     * compat padding all four are 0.
     */
    public final CardInsetDrawable wrapWithInsets(Drawable drawable) {
        int ceil;
        int ceil2;
        if (this.materialCardView.getUseCompatPadding()) {
            float maxCornerOffset = isCompatPaddingActive() ? getMaxCornerOffset() : 0.0f;
            ceil = (int) Math.ceil((this.materialCardView.getMaxCardElevation() * 1.5f) + maxCornerOffset);
            ceil2 = (int) Math.ceil(maxCornerOffset + this.materialCardView.getMaxCardElevation());
        } else {
            ceil = 0;
            ceil2 = 0;
        }
        return new CardInsetDrawable(drawable, ceil2, ceil, ceil2, ceil);
    }

    /**
     * Sets layer 2's insets for the card size passed in. The compat amounts are double those used
     * in wrapWithInsets.
     */
    public final void updateCheckedLayerInsets(int widthSize, int heightSize) {
        int ceil;
        int ceil2;
        if (layers == null) {
            return;
        }
        int margin = this.checkedIconMargin;
        int size = this.checkedIconSize;
        if (materialCardView.getUseCompatPadding()) {
            float maxCornerOffset = isCompatPaddingActive() ? getMaxCornerOffset() : 0.0f;
            ceil = (int) Math.ceil((maxCornerOffset + (materialCardView.getMaxCardElevation() * 1.5f)) * 2.0f);
            ceil2 = (int) Math.ceil((maxCornerOffset + this.materialCardView.getMaxCardElevation()) * 2.0f);
        } else {
            ceil = 0;
            ceil2 = 0;
        }
        // Example at width 200, margin 16, size 24 and no compat padding: with the 8388613 bits
        // set, start is 200 - 16 - 24 = 160 and end is 16; otherwise start is 16 and end is 160.
        int start = (this.gravity & 8388613) == 8388613 ? ((widthSize - margin) - size) - ceil2 : margin;
        // The 80 bits work the same way vertically: when set, top becomes height - margin - size -
        // ceil and bottom becomes margin; otherwise the two swap roles.
        int bottom = (this.gravity & 80) == 80 ? margin : ((heightSize - margin) - size) - ceil;
        int end = (this.gravity & 8388613) == 8388613 ? margin : ((widthSize - margin) - size) - ceil2;
        int top = (this.gravity & 80) == 80 ? ((heightSize - margin) - size) - ceil : margin;
        WeakHashMap weakHashMap = U_2.a;
        // Left and right insets swap for right-to-left layouts
        if (C_2.d(this.materialCardView) == 1) {
            layers.setLayerInset(2, end, top, start, bottom);
        } else {
            layers.setLayerInset(2, start, top, end, bottom);
        }
    }

    public final void setCheckedIcon(Drawable drawable) {
        if (drawable != null) {
            // mutate gives this card its own drawable state, so the tint and alpha set here do not
            // reach other users of the same drawable.
            checkedIcon = drawable.mutate();
            I.b_2.h(checkedIcon, checkedIconTint);
            boolean isChecked = this.materialCardView.z;
            if (checkedIcon != null) {
                // Alpha is 255 when the card's z field is true and 0 otherwise; the icon stays in
                // the stack either way.
                checkedIcon.setAlpha(isChecked ? 255 : 0);
            }
        } else {
            // checkedIconPlaceholder is itself null above API level 28.
            checkedIcon = checkedIconPlaceholder;
        }
        LayerDrawable layerDrawable = this.layers;
        // Without a stack yet, the stored icon is picked up when createLayers builds one.
        if (layerDrawable != null) {
            layerDrawable.setDrawableByLayerId(f.mtrl_card_checked_layer_id, this.checkedIcon);
        }
    }

    /**
     * Keeps every shape on one model: the background always, and foregroundDrawable and
     * shapeDrawable whenever they exist.
     */
    public final void setShapeAppearance(j_2 shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;
        g_2 background = this.cardBackground;
        background.setShapeAppearanceModel(shapeAppearanceModel);
        // L is set to the negation of background.k(), the same k() tested by isCompatPaddingActive
        // and updateContentPadding.
        background.L = !background.k();
        g_2 foregroundShape = this.foregroundDrawable;
        if (foregroundShape != null) {
            foregroundShape.setShapeAppearanceModel(shapeAppearanceModel);
        }
        g_2 maskShape = this.shapeDrawable;
        if (maskShape != null) {
            maskShape.setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * True only when preventCornerOverlap, background.k() and useCompatPadding all hold.
     */
    public final boolean isCompatPaddingActive() {
        return this.materialCardView.getPreventCornerOverlap() && cardBackground.k() && this.materialCardView.getUseCompatPadding();
    }

    public final void updateContentPadding() {
        // The offset is A - B, truncated to int. A is getMaxCornerOffset() when compat padding is
        // active, or when preventCornerOverlap holds and k() is false; otherwise A is 0. B is (1 -
        // cos45) * cardViewRadius when both preventCornerOverlap and useCompatPadding hold.
        // Example: A 4.0 and B 2.93 give 1.07, so 1 is added to each side.
        int maxCornerOffset = (int) ((((!this.materialCardView.getPreventCornerOverlap() || cardBackground.k()) && !isCompatPaddingActive()) ? 0.0f : getMaxCornerOffset()) - ((!this.materialCardView.getPreventCornerOverlap() || !this.materialCardView.getUseCompatPadding()) ? 0.0f : (float) ((1.0d - cos45) * this.materialCardView.getCardViewRadius())));
        this.materialCardView.s.set(userPadding.left + maxCornerOffset, userPadding.top + maxCornerOffset, userPadding.right + maxCornerOffset, userPadding.bottom + maxCornerOffset);
        MaterialCardView cardView = this.materialCardView;
        o1.f delegate = cardView.u;

        // Without compat padding the delegate gets 0 on every side. Otherwise it gets the ceilings
        // of r.c.a and r.c.b, computed from the drawable's fields e and a, in the order a, b, a,
        // b.
        if (!((r.a_2) delegate.s).getUseCompatPadding()) {
            delegate.f(0, 0, 0, 0);
        } else {
            r.b_2 backgroundDrawable = (r.b_2) ((Drawable) delegate.r_3);
            float shadowSize = backgroundDrawable.e;
            float cornerRadius = backgroundDrawable.a;
            r.a_2 card = (r.a_2) delegate.s;
            int ceil = (int) Math.ceil(r.c.a(shadowSize, cornerRadius, card.getPreventCornerOverlap()));
            int ceil2 = (int) Math.ceil(r.c.b(shadowSize, cornerRadius, card.getPreventCornerOverlap()));
            delegate.f(ceil, ceil2, ceil, ceil2);
        }
    }

    /**
     * Insets are computed at call time, so the wrapped drawables keep those values until this
     * method runs again.
     */
    public final void updateBackground() {
        if (!isBackgroundSet) {
            materialCardView.setBackgroundInternal(wrapWithInsets(cardBackground));
        }
        materialCardView.setForeground(wrapWithInsets(foreground));
    }
}
