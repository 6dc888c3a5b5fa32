/*
 * Pairs a dirty flag, which starts true, with a listener held only through a WeakReference, so the
 * holder never keeps the listener alive.
 */
package internal;

import java.lang.ref.WeakReference;

// Stand-in for Material's TextDrawableHelper: a dirty flag and its weakly held listener.
public final class ChipStateHolder {
    public boolean dirty = true;
    public final WeakReference listenerRef;

    public ChipStateHolder(ChipStateListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }
}
