// Stand-in for the Google Mobile Ads SDK's banner view com.google.android.gms.ads.AdView
// (play-services-ads is not served on Maven Central). Like the SDK on a device without network it
// loads nothing and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The SDK throws IllegalStateException when ad size or ad unit id is unset; this stub accepts
     * any request.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void destroy() {
    }
}
