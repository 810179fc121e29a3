package com.weltatix.jike.core.domain;

import android.os.Parcelable;

/**
 * Shared {@link Parcelable#describeContents()} for the data models: they write only plain values,
 * never file descriptors, so the bitmask is empty.
 */
public final class ContentsDescriber {

    private ContentsDescriber() {
    }

    public static int describeContents(Parcelable parcelable) {
        return 0;
    }

    public static int describe(Parcelable parcelable) {
        return describeContents(parcelable);
    }
}
