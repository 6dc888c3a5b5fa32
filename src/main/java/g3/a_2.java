/*
 * Holds a one-entry state set, the pressed state, for matching view states.
 */
package g3;

// Stand-in for Material's RippleUtils under R8's name: its pressed state set.
public final class a_2 {
    public static final int[] a = {android.R.attr.state_pressed};

    private a_2() {
    }
}
