/*
 * Holds one banner as public fields that default to empty strings, so an unset text field reads as
 * empty rather than null. Name and intro go through StringUtils.formatText when read. The raw type
 * string becomes a Type constant only when asked for. Equality and hashing come from id through
 * BaseObject.
 */
package com.weltatix.jike.model.bean;

import app.logging.LogForest;

import com.weltatix.jike.core.util.StringUtils;
import java.util.ArrayList;
import java.util.List;

public class BannerObject extends BaseObject<BannerObject> {
    public String id = "";
    protected String intro = "";
    public String createdAt = "";
    public String updatedAt = "";
    public List<String> topicIds = new ArrayList<>();
    protected String name = "";
    public boolean isActive = false;
    public String pictureUrl = "";

    public String type = "";
    public String url = "";

    public String getIntro() {
        return StringUtils.formatText(intro);
    }

    public String getName() {
        return StringUtils.formatText(name);
    }

    /**
     * Type.valueOf needs the exact, case-sensitive constant name. "LINK" maps to LINK, but "link"
     * or the empty default logs the error and returns null, so callers must handle null.
     */
    public Type getType() {
        try {
            return Type.valueOf(type);
        } catch (IllegalArgumentException e) {
            LogForest.INSTANCE.error(e.toString(), e);
            return null;
        }
    }

    @Override
    public String getObjectId() {
        return id;
    }

    public enum Type {
        TOPIC_PACKAGE("TOPIC_PACKAGE"),
        SINGLE_TOPIC("SINGLE_TOPIC"),
        PACKAGE_LIST("PACKAGE_LIST"),
        LINK("LINK");

        public String str;

        Type(String str) {
            this.str = str;
        }
    }
}
