/*
 * Keeps one random seed per challenge type in preferences. j stores a new seed, and C reshuffles
 * the item list with that seed on every call. The same seed and the same items in the same order
 * always shuffle the same way, so each day's slice stays stable until j runs again for that type.
 */
package com.bumptech.glide;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import app.settings.AppUtils;

/**
 * App statics R8 merged under this name. j and C hand out a challenge's items: j draws the order
 * when a challenge of a type starts, and C returns the items of one day in that order.
 */
public final class e_2 {
    private e_2() {
    }

    private static String orderKey(int type) {
        return "PREFERENCES_CHALLENGE_ITEMS_ORDER_" + type;
    }

    /** Starts a challenge of this type lasting count days with perDay items a day: a new order. */
    public static void j(Context context, int type, int count, int perDay) {
        AppUtils.getPreferences(context).edit().putLong(orderKey(type), new Random().nextLong()).apply();
    }

    /**
     * The perDay items of the given day (1 = the first) of the challenge of this type, taken in
     * order from the shuffled items; past the end the order starts over. Days never overlap while
     * days * perDay fits in the list.
     */
    public static List C(Context context, List items, int type, int day, int perDay) {
        ArrayList ordered = new ArrayList(items);
        ArrayList result = new ArrayList();
        if (ordered.isEmpty()) {
            return result;
        }
        // Before j has run for a type, the type itself is the seed, so there is still a fixed
        // order.
        long seed = AppUtils.getPreferences(context).getLong(orderKey(type), type);
        Collections.shuffle(ordered, new Random(seed));
        // Days below 1 count as day 1. Example: day 3 with perDay 2 on 5 items starts at index 4
        // and takes indices 4 and 0, wrapping. The size check below stops perDay from repeating
        // items within one day.
        int start = (Math.max(day, 1) - 1) * perDay;
        for (int k = 0; k < perDay && k < ordered.size(); k++) {
            result.add(ordered.get((start + k) % ordered.size()));
        }
        return result;
    }
}
