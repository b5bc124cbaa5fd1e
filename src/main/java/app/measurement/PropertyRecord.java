/*
 * Parcelable snapshot of an app's measurement properties; every field is final and set once by one
 * of the two constructors. writeToParcel encodes the fields as numbered entries between
 * beginObject and endObject, and CREATOR supplies the reading side. The first constructor checks
 * appId, turns an empty appInstanceId into null and leaves consentString null, while the second
 * stores every argument unchanged, consentString included. Neither constructor copies the events
 * list.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import parcel.ParcelWriter;
import parcelable.ParcelableBase;
import util.Checks;

public final class PropertyRecord extends ParcelableBase {
    /**
     * Supplies instances when a parcel is read back; the argument 3 is passed to RecordCreator as
     * is, and what it decodes has to match the field numbers and sizes that writeToParcel emits.
     */
    public static final Parcelable.Creator<PropertyRecord> CREATOR = new RecordCreator(3);
    public final boolean active;
    public final String adId;
    public final boolean analyticsEnabled;
    public final String appId;
    public final String appInstanceId;
    public final String appVersion;
    public final String bundleId;
    public final String consentString;
    public final long creationTime;
    public final boolean developerMode;
    public final List events;
    public final boolean enabled;
    public final long firstOpenTime;
    public final String firebaseInstanceId;
    public final String gmpAppId;
    public final long installTime;
    public final String language;
    public final long lastActiveTime;
    public final long lastLoginTime;
    public final long maxAgeMillis;
    public final boolean measurementEnabled;
    public final String name;
    /**
     * Boxed so that null stays distinct from false: a null optIn is not written to the parcel at
     * all.
     */
    public final Boolean optIn;
    public final String origin;
    public final String packageName;
    public final int platform;
    public final long sampleRate;
    public final int sdkVersion;
    public final int sessionCount;
    public final long timestampMillis;
    public final String trackingId;
    public final String userAgent;
    public final int versionCode;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObject returns a header that endObject needs to close the object, so every field
        // has to be written between these two calls.
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.appId);
        ParcelWriter.writeString(parcel, 3, this.appInstanceId);
        ParcelWriter.writeString(parcel, 4, this.gmpAppId);
        ParcelWriter.writeString(parcel, 5, this.name);
        // Each fixed-size value is preceded by writeHeader with its field number and byte size: 8
        // before a long, 4 before an int or a boolean written as 1 or 0. Field numbers rise
        // through the method but are not contiguous, since 13, 17, 20 and 33 are never written.
        ParcelWriter.writeHeader(parcel, 6, 8);
        parcel.writeLong(this.creationTime);
        ParcelWriter.writeHeader(parcel, 7, 8);
        parcel.writeLong(this.lastActiveTime);
        ParcelWriter.writeString(parcel, 8, this.origin);
        ParcelWriter.writeHeader(parcel, 9, 4);
        parcel.writeInt(this.active ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 10, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 11, 8);
        parcel.writeLong(this.timestampMillis);
        ParcelWriter.writeString(parcel, 12, this.appVersion);
        ParcelWriter.writeHeader(parcel, 14, 8);
        parcel.writeLong(this.firstOpenTime);
        ParcelWriter.writeHeader(parcel, 15, 4);
        parcel.writeInt(this.sessionCount);
        ParcelWriter.writeHeader(parcel, 16, 4);
        parcel.writeInt(this.measurementEnabled ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 18, 4);
        parcel.writeInt(this.developerMode ? 1 : 0);
        ParcelWriter.writeString(parcel, 19, this.firebaseInstanceId);
        // Field 21 is written only for a non-null optIn, so null is encoded by leaving out both
        // header and value; for example TRUE writes header 21 with size 4 and then 1, and null
        // writes nothing.
        if (this.optIn != null) {
            ParcelWriter.writeHeader(parcel, 21, 4);
            parcel.writeInt(this.optIn.booleanValue() ? 1 : 0);
        }
        ParcelWriter.writeHeader(parcel, 22, 8);
        parcel.writeLong(this.sampleRate);
        ParcelWriter.writeList(parcel, 23, this.events);
        ParcelWriter.writeString(parcel, 24, this.consentString);
        ParcelWriter.writeString(parcel, 25, this.adId);
        ParcelWriter.writeString(parcel, 26, this.trackingId);
        ParcelWriter.writeString(parcel, 27, this.packageName);
        ParcelWriter.writeHeader(parcel, 28, 4);
        parcel.writeInt(this.analyticsEnabled ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 29, 8);
        parcel.writeLong(this.lastLoginTime);
        ParcelWriter.writeHeader(parcel, 30, 4);
        parcel.writeInt(this.versionCode);
        ParcelWriter.writeString(parcel, 31, this.bundleId);
        ParcelWriter.writeHeader(parcel, 32, 4);
        parcel.writeInt(this.platform);
        ParcelWriter.writeHeader(parcel, 34, 8);
        parcel.writeLong(this.maxAgeMillis);
        ParcelWriter.writeString(parcel, 35, this.userAgent);
        ParcelWriter.writeString(parcel, 36, this.language);
        ParcelWriter.writeHeader(parcel, 37, 8);
        parcel.writeLong(this.installTime);
        ParcelWriter.writeHeader(parcel, 38, 4);
        parcel.writeInt(this.sdkVersion);
        ParcelWriter.endObject(parcel, header);
    }

    /**
     * Argument order differs from the other constructor: timestampMillis comes fourth, before
     * name, events may be any List, and there is no consentString parameter. Since many
     * neighbouring parameters share a type, swapping two of them still compiles.
     */
    public PropertyRecord(String appId, String appInstanceId, String gmpAppId, long timestampMillis, String name, long creationTime, long lastActiveTime, String origin, boolean active, boolean enabled, String appVersion, long firstOpenTime, int sessionCount, boolean measurementEnabled, boolean developerMode, String firebaseInstanceId, Boolean optIn, long sampleRate, List events, String adId, String trackingId, String packageName, boolean analyticsEnabled, long lastLoginTime, int versionCode, String bundleId, int platform, long maxAgeMillis, String userAgent, String language, long installTime, int sdkVersion) {
        // appId passes through checkNotEmpty before any field is assigned; the second constructor
        // has no such check.
        Checks.checkNotEmpty(appId);
        this.appId = appId;
        // TextUtils.isEmpty is true for null and for a zero-length string, so both are stored as
        // null: "" becomes null, while "abc" is kept.
        this.appInstanceId = TextUtils.isEmpty(appInstanceId) ? null : appInstanceId;
        this.gmpAppId = gmpAppId;
        this.timestampMillis = timestampMillis;
        this.name = name;
        this.creationTime = creationTime;
        this.lastActiveTime = lastActiveTime;
        this.origin = origin;
        this.active = active;
        this.enabled = enabled;
        this.appVersion = appVersion;
        this.firstOpenTime = firstOpenTime;
        this.sessionCount = sessionCount;
        this.measurementEnabled = measurementEnabled;
        this.developerMode = developerMode;
        this.firebaseInstanceId = firebaseInstanceId;
        this.optIn = optIn;
        this.sampleRate = sampleRate;
        // Stored by reference, so later changes to the caller's list show through this record and
        // through what writeToParcel writes.
        this.events = events;
        // Always null here, so a record built this way passes null to writeString for field 24.
        this.consentString = null;
        this.adId = adId;
        this.trackingId = trackingId;
        this.packageName = packageName;
        this.analyticsEnabled = analyticsEnabled;
        this.lastLoginTime = lastLoginTime;
        this.versionCode = versionCode;
        this.bundleId = bundleId;
        this.platform = platform;
        this.maxAgeMillis = maxAgeMillis;
        this.userAgent = userAgent;
        this.language = language;
        this.installTime = installTime;
        this.sdkVersion = sdkVersion;
    }

    /**
     * Stores every argument unchanged, with no appId check and no empty-to-null conversion of
     * appInstanceId. Here timestampMillis comes after enabled, events must be an ArrayList, and
     * consentString sits between events and adId.
     */
    public PropertyRecord(String appId, String appInstanceId, String gmpAppId, String name, long creationTime, long lastActiveTime, String origin, boolean active, boolean enabled, long timestampMillis, String appVersion, long firstOpenTime, int sessionCount, boolean measurementEnabled, boolean developerMode, String firebaseInstanceId, Boolean optIn, long sampleRate, ArrayList events, String consentString, String adId, String trackingId, String packageName, boolean analyticsEnabled, long lastLoginTime, int versionCode, String bundleId, int platform, long maxAgeMillis, String userAgent, String language, long installTime, int sdkVersion) {
        this.appId = appId;
        this.appInstanceId = appInstanceId;
        this.gmpAppId = gmpAppId;
        this.timestampMillis = timestampMillis;
        this.name = name;
        this.creationTime = creationTime;
        this.lastActiveTime = lastActiveTime;
        this.origin = origin;
        this.active = active;
        this.enabled = enabled;
        this.appVersion = appVersion;
        this.firstOpenTime = firstOpenTime;
        this.sessionCount = sessionCount;
        this.measurementEnabled = measurementEnabled;
        this.developerMode = developerMode;
        this.firebaseInstanceId = firebaseInstanceId;
        this.optIn = optIn;
        this.sampleRate = sampleRate;
        this.events = events;
        this.consentString = consentString;
        this.adId = adId;
        this.trackingId = trackingId;
        this.packageName = packageName;
        this.analyticsEnabled = analyticsEnabled;
        this.lastLoginTime = lastLoginTime;
        this.versionCode = versionCode;
        this.bundleId = bundleId;
        this.platform = platform;
        this.maxAgeMillis = maxAgeMillis;
        this.userAgent = userAgent;
        this.language = language;
        this.installTime = installTime;
        this.sdkVersion = sdkVersion;
    }
}
