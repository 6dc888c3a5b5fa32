/*
 * An immutable pair of an int kind and an untyped target, both fixed at construction.
 */
package listeners;

// Stand-in for an R8-merged Material listener class; kind 24 is the checked-change listener of the chip group's selection manager (target).
public final class CheckedChangeAdapter {
    public final int kind;
    public final Object target;

    public CheckedChangeAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
