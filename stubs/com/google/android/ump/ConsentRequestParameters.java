// Stand-in for UMP's com.google.android.ump.ConsentRequestParameters.
package com.google.android.ump;

public final class ConsentRequestParameters {
    public ConsentRequestParameters() {
    }

    /**
     * Has no setters, unlike UMP's Builder.
     */
    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
