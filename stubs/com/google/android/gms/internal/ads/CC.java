// Stand-in for an AdMob internal (not on Maven Central): the media player's format holder, under R8's
// names.
package com.google.android.gms.internal.ads;

public final class CC {
    public Object r;
    public Object s;
}
