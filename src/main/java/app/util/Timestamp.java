/*
 * Wraps an epoch-millisecond instant as a parcelable, comparable value with no setter. Equality,
 * hashing and ordering all use the millis alone. Parsing and formatting go through DateUtils2.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

public final class Timestamp implements Parcelable, Comparable<Timestamp> {

    private long millis;

    private Timestamp(long millis) {
        this.millis = millis;
    }

    public static Timestamp fromMillis(long millis) {
        return new Timestamp(millis);
    }

    public static Timestamp unset() {
        // -1 marks no time; isSet treats any value at or below 0 as unset, so 0 counts as unset
        // too.
        return fromMillis(-1);
    }

    public static Timestamp fromString(String value) {
        return fromMillis(DateUtils2.parseRfc822Time(value));
    }

    public static Timestamp now() {
        return fromMillis(System.currentTimeMillis());
    }


    @Override
    public int compareTo(Timestamp another) {
        return Long.compare(getMillis(), another.getMillis());
    }

    public boolean isSet() {
        return millis > 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Timestamp) {
            return millis == ((Timestamp) obj).millis;
        }
        // For any object that is not a Timestamp this is Object identity, which gives false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        int hash = 17;

        // Equal millis give equal strings, so the hash agrees with equals.
        hash = 31 * hash + String.valueOf(millis).hashCode();

        return hash;
    }

    public String formatDate() {
        return DateUtils2.formatRelativeTime(millis);
    }

    public String formatTime() {
        return DateUtils2.formatFriendlyTime(millis);
    }

    public String formatDateTime() {
        return DateUtils2.formatSmart(millis, "HH:mm", "MM/dd HH:mm", "yy/MM/dd HH:mm");
    }

    public long getMillis() {
        return millis;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes exactly one long; the Parcel constructor must read back the same single long.
        dest.writeLong(this.millis);
    }

    protected Timestamp(Parcel in) {
        this.millis = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<Timestamp> CREATOR = new Creator<Timestamp>() {
        @Override
        public Timestamp createFromParcel(Parcel source) {
            return new Timestamp(source);
        }

        @Override
        public Timestamp[] newArray(int size) {
            return new Timestamp[size];
        }
    };
}
