/*
 * Pure padding math around a shadow size: with the corner flag set, both methods add (1 - cos 45°)
 * times the radius, about 0.293 times the radius.
 */
package r;

// Stand-in for androidx.cardview's RoundRectDrawableWithShadow padding helpers under R8's names.
public final class c {
    private static final double COS_45 = Math.cos(Math.toRadians(45));

    private c() {
    }

    /** calculateHorizontalPadding. */
    public static float a(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        return addPaddingForCorners ? (float) (maxShadowSize + (1 - COS_45) * cornerRadius) : maxShadowSize;
    }

    /** calculateVerticalPadding: 1.5 times the shadow. */
    public static float b(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        // For example, shadow 4 and radius 10 give 6 here (4 from a) without corners, and about
        // 8.93 (6.93 from a) with them.
        float padding = maxShadowSize * 1.5f;
        return addPaddingForCorners ? (float) (padding + (1 - COS_45) * cornerRadius) : padding;
    }
}
