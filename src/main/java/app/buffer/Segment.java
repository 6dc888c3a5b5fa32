/*
 * Holds either a byte buffer window with list links or a set of ad request values, using the same
 * seven fields for both. The no-argument constructor makes an owned 8192-byte buffer, the array
 * constructor wraps a caller's array as shared and not owned, and the seven-argument constructor
 * stores ad values that the getters cast back out. pop unlinks a buffer segment from a circular
 * doubly linked list.
 */
package app.buffer;

import android.location.Location;

import com.google.android.gms.ads.mediation.MediationAdRequest;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

// Serves both as a pooled byte buffer segment and as an ad request; the fields are shared between the two roles.
public final class Segment implements MediationAdRequest {
    public Object prev;

    public int pos;

    public final Object data;

    public int limit;

    public Object next;

    public final boolean owner;

    public boolean shared;

    /**
     * Maps birthday to data, gender to pos, keywords to next, location to prev, testing to shared,
     * the child flag to limit and families to owner; each getter below reads the matching field.
     */
    public Segment(Date birthday, int gender, HashSet keywords, Location location,boolean testing, int taggedForChildDirectedTreatment , boolean designedForFamilies) {
        this.data = birthday;
        this.pos = gender;
        this.next = keywords;
        this.prev = location;
        this.shared = testing;
        this.limit = taggedForChildDirectedTreatment;
        this.owner = designedForFamilies;
    }

    // Unlinks this segment from its circular list and returns the following segment, or null if it was the only one.
    public final Segment pop() {
        Segment nextSegment = (Segment) this.next;
        Segment result = nextSegment != this ? nextSegment : null;
        Segment prevSegment = (Segment) this.prev;
        // When this is the only segment, prev and next are this itself, so both relinks touch this
        // before its links are cleared.
        prevSegment.next = nextSegment;
        ((Segment) this.next).prev = prevSegment;
        this.next = null;
        this.prev = null;
        return result;
    }


    /**
     * Owned, unshared buffer starting with pos and limit 0; FileUtils.recycle may pool it.
     */
    public Segment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    /**
     * The array is not copied, so this segment reads the caller's bytes; shared keeps recycle from
     * pooling it.
     */
    public Segment(byte[] data, int pos, int limit) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = true;
        this.owner = false;
    }


    /**
     * The cast throws ClassCastException on a segment built by a buffer constructor, where data is
     * a byte array.
     */
    @Override // com.google.android.gms.ads.mediation.MediationAdRequest
    public final Date getBirthday() {
        return (Date) this.data;
    }

    @Override // com.google.android.gms.ads.mediation.MediationAdRequest
    public final int getGender() {
        return this.pos;
    }

    @Override // com.google.android.gms.ads.mediation.MediationAdRequest
    public final Set getKeywords() {
        return (HashSet) this.next;
    }

    @Override // com.google.android.gms.ads.mediation.MediationAdRequest
    public final Location getLocation() {
        return (Location) this.prev;
    }

    @Override // com.google.android.gms.ads.mediation.MediationAdRequest
    public final boolean isDesignedForFamilies() {
        return this.owner;
    }

    @Override // com.google.android.gms.ads.mediation.MediationAdRequest
    public final boolean isTesting() {
        return this.shared;
    }

    @Override // com.google.android.gms.ads.mediation.MediationAdRequest
    public final int taggedForChildDirectedTreatment() {
        return this.limit;
    }
}
