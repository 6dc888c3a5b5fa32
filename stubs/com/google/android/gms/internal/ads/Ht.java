// Stand-in for an AdMob internal (not on Maven Central): the media player's state assertion.
package com.google.android.gms.internal.ads;

public final class Ht {
    private Ht() {
    }

    public static void f0(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
