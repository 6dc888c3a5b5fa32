// Stand-in for a Google Analytics for Firebase internal (not on Maven Central): the measurement
// service's event listener, under R8's names (origin, name, params and timestamp of each logged event).
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public interface r0_2 {
    void a(long timestampMillis, Bundle params, String origin, String name);
}
