/*
 * Keeps Material's chip close-icon description string id as a constant; the class cannot be
 * instantiated.
 */
package material;

import com.google.android.material.R;

// Stand-in for Material's R.string under R8's name: the chip's close-icon description.
public final class ChipStrings {
    public static final int mtrl_chip_close_icon_content_description = R.string.mtrl_chip_close_icon_content_description;

    private ChipStrings() {
    }
}
