// Stand-in for a Google Analytics for Firebase internal (not on Maven Central): the tables of public
// event names (a) and their internal short forms (c), and the lookup between them.
package com.google.android.gms.measurement.internal;

public final class q0_2 {
    public static final String[] a = {
        "ad_activeview", "ad_click", "ad_exposure", "ad_impression", "ad_query", "ad_reward",
        "adunit_exposure", "app_clear_data", "app_exception", "app_install", "app_remove", "app_update",
        "app_upgrade", "error", "firebase_campaign", "first_open", "first_visit", "ga_campaign",
        "ga_extra_parameter", "in_app_purchase", "notification_dismiss", "notification_foreground",
        "notification_open", "notification_receive", "os_update", "screen_view", "session_start",
        "user_engagement"};
    public static final String[] c = {
        "_aa", "_ac", "_xa", "_ai", "_aq", "_ar",
        "_xu", "_cd", "_ae", "_in", "_ui", "_au",
        "_ug", "_err", "_cmp", "_f", "_v", "_cmp",
        "_ep", "_iap", "_nd", "_nf",
        "_no", "_nr", "_ou", "_vs", "_s",
        "_e"};

    private q0_2() {
    }

    /** The entry of to at the index where from holds name, or null if from does not hold it. */
    public static String f(String name, String[] from, String[] to) {
        int count = Math.min(from.length, to.length);
        for (int i = 0; i < count; i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
