// Stand-in for an AdMob internal (not on Maven Central): a renderer of the SDK's bundled media player,
// under R8's names.
package com.google.android.gms.internal.ads;

public abstract class cI {
    /** Renderer state; 0 is disabled. */
    public int x;
    public int r;
    /** The renderer's format holder. */
    public CC s;
    /** The sample stream it reads. */
    public ZI y;

    public abstract void b(int messageType, Object message);

    public abstract void c();

    public abstract void d();

    public abstract void f0();

    public abstract void h(q_2[] formats, ZI stream, long positionUs, long offsetUs, FI periodId);

    public abstract boolean j();

    public abstract void l(long positionUs, long elapsedRealtimeUs);

    public abstract boolean m();

    public abstract boolean n();
}
