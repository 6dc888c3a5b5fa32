/*
 * Re-exports one Material view id constant through a non-instantiable holder.
 */
package K2;

import com.google.android.material.R;

// Stand-in for Material's R.id under R8's name.
public final class f {
    public static final int mtrl_card_checked_layer_id = R.id.mtrl_card_checked_layer_id;

    private f() {
    }
}
