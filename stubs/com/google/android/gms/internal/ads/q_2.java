// Stand-in for an AdMob internal (not on Maven Central): the media player's track format.
package com.google.android.gms.internal.ads;

public final class q_2 {
}
