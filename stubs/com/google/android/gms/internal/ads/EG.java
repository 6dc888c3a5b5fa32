// Stand-in for an AdMob internal (not on Maven Central): a media period of the SDK's player with its
// sample streams by track.
package com.google.android.gms.internal.ads;

public final class EG {
    public final ZI[] c;

    public EG(ZI[] c) {
        this.c = c;
    }
}
