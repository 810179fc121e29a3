/*
 * Search row for a message that forwards its analytics and read-tracking calls to the wrapped
 * message. As a result, the row and the message share one page name and one event map.
 */
package com.weltatix.jike.data.search;

import com.weltatix.jike.data.analytics.AnalyticsParam;
import com.weltatix.jike.data.analytics.EventMapHolder;
import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.analytics.ReadTrackable;
import com.weltatix.jike.data.message.MessageDto;

import java.util.Map;

public class SearchMessageDto extends SearchDto implements EventMapHolder, ReadTrackable {

    public MessageDto item;

    @Override
    public BaseDto entity() {
        return item;
    }

    public static boolean isSearchMessage(SearchDto dto) {
        // Checks both the row class and its entity, so a message row whose item is null returns
        // false.
        return dto instanceof SearchMessageDto && dto.entity() instanceof MessageDto;
    }

    @Override
    public void setPageName(String newName) {
        // Calls through item without a null check, so a row without a message throws here and in
        // the other forwarding methods.
        item.setPageName(newName);
    }

    @Override
    public String getReadType() {
        return item.getReadType();
    }

    @Override
    public String pageName() {
        return item.pageName();
    }

    @Override
    public String getReadId() {
        return item.getReadId();
    }

    @Override
    public Map<String, Object> getReadExtraParams() {
        // Returns null rather than asking the message for extra parameters.
        return null;
    }

    @Override
    public void setEventMap(Map<String, AnalyticsParam> map) {
        item.setEventMap(map);
    }

    @Override
    public Map<String, AnalyticsParam> getEventMap() {
        return item.getEventMap();
    }
}
