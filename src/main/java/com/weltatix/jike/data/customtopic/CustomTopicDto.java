/*
 * Extends the base topic with two status strings, audit status and operating status, each compared
 * against the constants below. For parceling it appends these two strings after whatever
 * BaseTopicDto writes, and the reading side takes the parent's fields first. The two sides must
 * stay in this order.
 */
package com.weltatix.jike.data.customtopic;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltatix.jike.data.topic.BaseTopicDto;

public class CustomTopicDto extends BaseTopicDto {
    /**
     * Values expected in auditStatus.
     */
    public static final String AUDIT_STATUS_NO_APPLICATION = "NO_APPLICATION";
    public static final String AUDIT_STATUS_IN_PROGRESS = "IN_PROGRESS";
    public static final String AUDIT_STATUS_REJECTED = "REJECTED";

    /**
     * Values expected in operateStatus. The trailing notes name the online, gradual rollout and
     * offline states.
     */
    public static final String OP_STATUS_ONLINE = "ONLINE";// 上线
    public static final String OP_STATUS_BETA = "BETA";// 灰度中
    public static final String OP_STATUS_OFFLINE = "OFFLINE";// 下线

    public String operateStatus;
    public String auditStatus;

    public CustomTopicDto() {
    }

    /**
     * The parent consumes its own fields first, which leaves the read position at the two status
     * strings.
     */
    protected CustomTopicDto(Parcel in) {
        super(in);
        this.operateStatus = in.readString();
        this.auditStatus = in.readString();
    }

    public static final Parcelable.Creator<CustomTopicDto> CREATOR = new Parcelable.Creator<CustomTopicDto>() {
        @Override
        public CustomTopicDto createFromParcel(Parcel source) {
            return new CustomTopicDto(source);
        }

        @Override
        public CustomTopicDto[] newArray(int size) {
            return new CustomTopicDto[size];
        }
    };

    /**
     * Writes the parent's fields before the two statuses, mirroring the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.operateStatus);
        dest.writeString(this.auditStatus);
    }
}
