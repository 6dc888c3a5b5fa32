/*
 * Wraps one of two boolean lambda singletons chosen by kind: 0 picks the false one, any other
 * value the true one. As the app bar's navigate-up listener it answers with that singleton's
 * value, and equality and hashing follow the chosen delegate rather than the kind number.
 */
package app.mainui;

import androidx.navigation.ui.AppBarConfiguration;
import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import defaults.DefaultTrueSingleton;

/**
 * Function adapter over one of two lambda singletons, chosen by kind.
 */
public final class SingletonKey implements FunctionAdapter, AppBarConfiguration.OnNavigateUpListener {
    /**
     * 0 selects the false singleton; every other value, negatives included, selects the true one.
     */
    public final int kind;

    public SingletonKey(int kind) {
        this.kind = kind;
    }

    @Override
    public final Function getFunctionDelegate() {
        switch (kind) {
            case 0: return DefaultFalseSingleton.INSTANCE;
            default: return DefaultTrueSingleton.INSTANCE;
        }
    }

    /** Answers with the chosen singleton's value. */
    @Override
    public final boolean onNavigateUp() {
        // Kind 0 makes navigate-up report false, and any other kind, such as 5, reports true.
        return ((Boolean) ((Function0) getFunctionDelegate()).invoke()).booleanValue();
    }

    @Override
    public final boolean equals(final Object object) {
        boolean b = false;
        switch (kind) {
            case 0: {
                // Delegates are compared, not kind values, so kinds 1 and 7 both compare against
                // the true singleton; objects that are not SingletonKey never match.
                if ((object instanceof SingletonKey) && (object instanceof FunctionAdapter))
                    b = DefaultFalseSingleton.INSTANCE.equals(((FunctionAdapter) object).getFunctionDelegate());
                break;
            }
            default: {
                if ((object instanceof SingletonKey) && (object instanceof FunctionAdapter))
                    b =
                            DefaultTrueSingleton.INSTANCE.equals(((FunctionAdapter) object).getFunctionDelegate());
                break;
            }
        }
        return (b);
    }

    @Override
    public final int hashCode() {
        int hashCode;
        switch (kind) {
            case 0: {
                // Hash comes from the delegate, matching equals, which also compares delegates.
                hashCode = DefaultFalseSingleton.INSTANCE.hashCode();
                break;
            }
            default: {
                hashCode = DefaultTrueSingleton.INSTANCE.hashCode();
                break;
            }
        }
        return (hashCode);
    }
}
