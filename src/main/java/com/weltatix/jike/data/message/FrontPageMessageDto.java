/*
 * A recommend message shown as a front-page card. It adds a title and tags its analytics events
 * and read reports with card_type "front_page".
 */
package com.weltatix.jike.data.message;

import android.os.Parcel;

import com.weltatix.jike.data.analytics.AnalyticsParam;

import java.util.HashMap;
import java.util.Map;

public class FrontPageMessageDto extends RecommendMessageDto {

    public String frontPageTitle;

    @Override
    public Map<String, AnalyticsParam> getEventMap() {
        // Extends the parent's event map in place; put replaces any card_type value the parent
        // already set.
        Map<String, AnalyticsParam> map = super.getEventMap();
        map.put("card_type", new AnalyticsParam("front_page"));
        return map;
    }

    @Override
    public Map<String, Object> getReadExtraParams() {
        // Builds a fresh map rather than extending the parent's, so the read report carries only
        // card_type.
        Map<String, Object> params = new HashMap<>();
        params.put("card_type", "front_page");
        return params;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first and frontPageTitle goes last. The Parcel constructor
        // mirrors this by calling super(in) before reading the title.
        super.writeToParcel(dest, flags);
        dest.writeString(this.frontPageTitle);
    }

    public FrontPageMessageDto() {
    }

    protected FrontPageMessageDto(Parcel in) {
        super(in);
        this.frontPageTitle = in.readString();
    }

    public static final Creator<FrontPageMessageDto> CREATOR = new Creator<FrontPageMessageDto>() {
        @Override
        public FrontPageMessageDto createFromParcel(Parcel source) {
            return new FrontPageMessageDto(source);
        }

        @Override
        public FrontPageMessageDto[] newArray(int size) {
            return new FrontPageMessageDto[size];
        }
    };
}
