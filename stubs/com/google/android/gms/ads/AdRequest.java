// Stand-in for the Google Mobile Ads SDK's com.google.android.gms.ads.AdRequest
// (play-services-ads is not served on Maven Central).
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
