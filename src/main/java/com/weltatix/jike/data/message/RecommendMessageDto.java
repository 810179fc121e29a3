/*
 * Adds a subtitle to MessageDto, exposes it to analytics and carries it through Parcel after the
 * parent's fields.
 */
package com.weltatix.jike.data.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltatix.jike.data.analytics.AnalyticsParam;
import com.weltatix.jike.data.base.SubtitleProvider;

public class RecommendMessageDto extends MessageDto implements SubtitleProvider {

    public String subtitle;

    @Override
    public Object getSubtitleObj() {
        // Wraps the subtitle in a new AnalyticsParam on every call, including when subtitle is
        // null.
        return new AnalyticsParam(subtitle);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields must be written first, because the Parcel constructor calls
        // super(in) before reading subtitle.
        super.writeToParcel(dest, flags);
        dest.writeString(this.subtitle);
    }

    public RecommendMessageDto() {
    }

    protected RecommendMessageDto(Parcel in) {
        super(in);
        this.subtitle = in.readString();
    }

    public static final Parcelable.Creator<RecommendMessageDto> CREATOR = new Parcelable.Creator<RecommendMessageDto>() {
        public RecommendMessageDto createFromParcel(Parcel source) {
            return new RecommendMessageDto(source);
        }

        public RecommendMessageDto[] newArray(int size) {
            return new RecommendMessageDto[size];
        }
    };
}
