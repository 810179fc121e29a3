/*
 * List title item whose id joins name and alias, with stableId and describeContents delegated to
 * helpers.
 */
package com.weltatix.jike.data.server.meta.category;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ContentsDescriber;
import com.weltatix.jike.library.data.client.TrackableItem;
import app.feed2.StableIdUtils;
import java.util.Locale;

@Keep
public class CategoryTitle extends TrackableItem {
    public String name;
    public String alias;

    @Override
    public String id() {
        // Joins the two strings with no separator, so name "Tech" and alias "kj" give "Techkj"; a
        // null field appears as the text "null".
        return String.format(Locale.CHINA, "%s%s", name, alias);
    }

    @Override
    public int describeContents() {
        return ContentsDescriber.describe(this);
    }

    @Override
    public String stableId() {
        return StableIdUtils.extractStableId(this);
    }
}
