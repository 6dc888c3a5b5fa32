// Stand-in for the Google Mobile Ads SDK's
// com.google.android.gms.ads.mediation.MediationAdRequest, which an app class implements.
package com.google.android.gms.ads.mediation;

import android.location.Location;

import java.util.Date;
import java.util.Set;

public interface MediationAdRequest {
    Date getBirthday();

    int getGender();

    Set<String> getKeywords();

    Location getLocation();

    boolean isDesignedForFamilies();

    boolean isTesting();

    int taggedForChildDirectedTreatment();
}
