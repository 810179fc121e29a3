/*
 * Parcelable factory that rebuilds MessagePushBean through its protected Parcel constructor, which
 * it can reach because both classes share a package, and allocates typed arrays.
 */
package com.weltatix.jike.model.bean.push;

import android.os.Parcel;
import android.os.Parcelable;

final class MessagePushBeanCreator implements Parcelable.Creator<MessagePushBean> {
    @Override
    public MessagePushBean createFromParcel(Parcel source) {
        return new MessagePushBean(source);
    }

    @Override
    public MessagePushBean[] newArray(int size) {
        return new MessagePushBean[size];
    }
}
