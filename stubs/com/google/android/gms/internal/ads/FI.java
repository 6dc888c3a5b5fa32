// Stand-in for an AdMob internal (not on Maven Central): the media player's period id.
package com.google.android.gms.internal.ads;

public final class FI {
}
