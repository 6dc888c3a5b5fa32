// Stand-in for an AdMob internal (not on Maven Central): the media player's sample stream.
package com.google.android.gms.internal.ads;

public interface ZI {
}
