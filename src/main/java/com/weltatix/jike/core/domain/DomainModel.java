package com.weltatix.jike.core.domain;

import android.os.Parcelable;

/**
 * A model that travels in intents and bundles: each one writes its own fields to the parcel and
 * carries a CREATOR; none of them holds file descriptors.
 */
public interface DomainModel extends Parcelable {

    @Override
    default int describeContents() {
        return 0;
    }
}
