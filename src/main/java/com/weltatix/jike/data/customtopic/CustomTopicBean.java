/*
 * Extends the base topic with an operation status and an audit status, whose known values are
 * declared here as string constants. Both statuses are parceled after the base class's own fields.
 */
package com.weltatix.jike.data.customtopic;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.topic.BaseTopicBean;

@JsonType
public class CustomTopicBean extends BaseTopicBean {
    public static final String OP_STATUS_ONLINE = "ONLINE";// 运营中
    public static final String OP_STATUS_BETA = "BETA";// Beta版本
    public static final String OP_STATUS_OFFLINE = "OFFLINE";// 已下线

    public static final String AUDIT_STATUS_NO_APPLICATION = "NO_APPLICATION";// 未申请
    public static final String AUDIT_STATUS_IN_PROGRESS = "IN_PROGRESS";// 审核中
    public static final String AUDIT_STATUS_REJECTED = "REJECTED";// 驳回

    /**
     * Compared against the OP_STATUS constants.
     */
    public String operateStatus;
    /**
     * Compared against the AUDIT_STATUS constants.
     */
    public String auditStatus;

    public static final Parcelable.Creator<CustomTopicBean> CREATOR = new Parcelable.Creator<CustomTopicBean>() {
        @Override
        public CustomTopicBean createFromParcel(Parcel source) {
            return new CustomTopicBean(source);
        }

        @Override
        public CustomTopicBean[] newArray(int size) {
            return new CustomTopicBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first, so the Parcel constructor can let super read its part
        // before these two strings.
        super.writeToParcel(dest, flags);
        dest.writeString(this.operateStatus);
        dest.writeString(this.auditStatus);
    }

    public CustomTopicBean() {
    }

    /**
     * Reads the base fields through super, then operateStatus and auditStatus, mirroring
     * writeToParcel.
     */
    protected CustomTopicBean(Parcel in) {
        super(in);
        this.operateStatus = in.readString();
        this.auditStatus = in.readString();
    }
}
