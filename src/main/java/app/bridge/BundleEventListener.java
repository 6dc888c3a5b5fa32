/*
 * Forwards a logged event to a g1_2 handler, and kind selects how. Kind 0 forwards only names in
 * the holder's r set, sending the possibly renamed name under "events" with code 2. Any other kind
 * drops events with a null or "crash" origin or an excluded name. It sends the name, timestamp and
 * params with code 3. The type expected in target depends on kind.
 */
package app.bridge;

import A3.b_2;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.g1_2;
import com.google.android.gms.measurement.internal.q0_2;
import com.google.android.gms.measurement.internal.r0_2;

import java.util.HashSet;

public final class BundleEventListener
        implements r0_2
{
    public final int kind;
    public final Object target;

    public BundleEventListener(int i, Object obj)
    {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void a(long timestampMillis, Bundle params, String origin, String name)

    {
        switch (this.kind) {
            case 0:
                g1_2 eventHolder = (g1_2) this.target;
                if (!((HashSet) eventHolder.r).contains(name)) {
                    return;
                }
                Bundle bundle = new Bundle();
                HashSet hashSet = b_2.a;
                // If q0_2.f returns a value, that value replaces the name; a null result keeps the
                // name as it arrived.
                String string = q0_2.f(name, q0_2.c, q0_2.a);
                if (string != null) {
                    name = string;
                }
                bundle.putString("events", name);
                g1_2 handler = (g1_2) eventHolder.s_3;
                handler.v(2, bundle);

                return;
            default:
                // This null check comes before equals so that a missing origin drops the event
                // instead of throwing.
                if (origin == null) return;

                // Skip events with the "crash" origin.
                if (origin.equals("crash")) return;

                // Skip events whose names are in the excluded set.
                HashSet<String> excludedEvents = b_2.a;
                boolean contains = excludedEvents.contains(name);

                if (!contains) {
                    Bundle crashParams = new Bundle();
                    crashParams.putString("name", name);
                    crashParams.putLong("timestampInMillis", timestampMillis);
                    crashParams.putBundle("params", params);

                    // Here target must be a ResultHolder whose payload is a g1_2, or these casts
                    // throw.
                    g1_2 receiver = (g1_2) ((ResultHolder) target).payload;
                    receiver.v(3, crashParams);
                }
        }
    }
}
