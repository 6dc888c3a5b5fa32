/*
 * A fixed set of event-name strings, held in one static HashSet for membership tests; the class
 * itself cannot be instantiated.
 */
package A3;

import java.util.Arrays;
import java.util.HashSet;

// Stand-in for a Firebase analytics connector internal under R8's name: the internal event names the connector does not pass on.
public final class b_2 {
    /**
     * Public, static and mutable, so every caller shares this one set.
     */
    public static final HashSet<String> a = new HashSet<>(Arrays.asList(
            "_in", "_xa", "_xu", "_aq", "_aa", "_ai", "_ac", "campaign_details", "_ug", "_iapx",
            "_exp_set", "_exp_clear", "_exp_activate", "_exp_timeout", "_exp_expire"));

    private b_2() {
    }
}
