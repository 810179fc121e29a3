/*
 * Abstract base for one item in a feed list: each subclass stores its payload in an item field and
 * returns it from entity(). Read type, read id, extra params and page name are forwarded to that
 * entity when it implements the matching interface, and otherwise fall back to "" (or to null for
 * the extra params). hasDivider() defaults to true, and subclasses may override it.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.base.MultiTypeDto;
import com.weltatix.jike.data.base.PageNamed;
import com.weltatix.jike.data.base.PageNamed2;

import java.util.Map;

public abstract class FeedDto extends MultiTypeDto implements PageNamed2 {

    public static final String TYPE_MESSAGE = "MESSAGE";
    @Deprecated
    public static final String TYPE_COMMENT_RECOMMENDATION = "COMMENT_RECOMMENDATION";
    public static final String TYPE_MESSAGE_RECOMMENDATION = "MESSAGE_RECOMMENDATION";
    public static final String TYPE_TOPIC_RECOMMENDATION = "TOPIC_RECOMMENDATION";
    public static final String TYPE_PERSONAL_UPDATE = "PERSONAL_UPDATE";
    public static final String TYPE_POPULAR_MESSAGE = "POPULAR_MESSAGE";
    public static final String TYPE_BANNER = "BANNER";
    public static final String TYPE_HEADLINE_RECOMMENDATION = "HEADLINE_RECOMMENDATION";
    public static final String TYPE_WEATHER_FORECAST = "WEATHER_FORECAST";
    public static final String TYPE_BACK_TO_TOP = "BACK_TO_TOP";
    public static final String TYPE_BULLETIN = "BULLETIN";
    public static final String TYPE_FRONT_PAGE_MESSAGE = "FRONT_PAGE_MESSAGE";
    public static final String TYPE_VIDEO_MESSAGE_BANNER = "VIDEO_MESSAGE_BANNER";
    //日报类型
    public static final String TYPE_DAILY = "DAILY";

    @Override
    public String getReadType() {
        // A null entity also fails instanceof, so FeedUnknownDto, for example, reports "".
        return entity() instanceof PageNamed2 ? ((PageNamed2) entity()).getReadType() : "";
    }

    @Override
    public String getReadId() {
        return entity() instanceof PageNamed2 ? ((PageNamed2) entity()).getReadId() : "";
    }

    @Override
    public Map<String, Object> getReadExtraParams() {
        return entity() instanceof PageNamed2 ? ((PageNamed2) entity()).getReadExtraParams() : null;
    }

    @Override
    public void setPageName(String pageName) {
        // Checks PageNamed, not PageNamed2; when the entity isn't one, the name is dropped without
        // effect.
        if (entity() instanceof PageNamed) {
            ((PageNamed) entity()).setPageName(pageName);
        }
    }

    @Override
    public String pageName() {
        return entity() instanceof PageNamed ? ((PageNamed) entity()).pageName() : "";
    }

    /**
     * FeedBackToTopDto and FeedHeadlineRecommendDto override this to return false.
     */
    public boolean hasDivider() {
        return true;
    }
}
