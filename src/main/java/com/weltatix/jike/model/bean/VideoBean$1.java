/*
 * Rebuilds VideoBean objects from a Parcel via its protected constructor and allocates VideoBean
 * arrays.
 */
package com.weltatix.jike.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoBean$1 implements Parcelable.Creator<VideoBean> {
    @Override
    public VideoBean createFromParcel(Parcel source) {
        return new VideoBean(source);
    }

    @Override
    public VideoBean[] newArray(int size) {
        return new VideoBean[size];
    }
}
