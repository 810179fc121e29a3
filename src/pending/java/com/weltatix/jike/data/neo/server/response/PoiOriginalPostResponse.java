/*
 * Flattens a reply holding posts at a place and posts around it into one list for paging.
 * updateList rebuilds list from data and must run before data() is read. A null data leaves the
 * list empty and makes updateList return false.
 */
package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.PagedResponse;
import com.weltatix.jike.core.domain.ServerResponse;
import com.weltatix.jike.data.neo.server.meta.type.message.OriginalPost;

import io.reactivex.c.f;
import io.reactivex.h_2;

import java.util.ArrayList;
import java.util.List;

@Keep
public class PoiOriginalPostResponse extends ServerResponse implements PagedResponse<OriginalPost> {
    public Data data;
    /**
     * Marked transient, so serializers that honour the modifier skip it; only updateList fills it.
     */
    transient public List<OriginalPost> list = new ArrayList<>();

    public boolean updateList(OriginalPost placeHolder) {
        list.clear();
        if (data != null) {
            list.addAll(data.poiPosts);
            // The placeholder sits between the two groups only if both are non-empty. For example,
            // 2 poi posts and 3 around posts give 6 entries, with the placeholder at index 2.
            boolean hasPlaceHolder = placeHolder != null && !data.aroundPosts.isEmpty() && !data.poiPosts.isEmpty();
            if (hasPlaceHolder) {
                list.add(placeHolder);
            }
            h_2.a(data.aroundPosts).d((f<OriginalPost>) post -> post.nearby = true);
            list.addAll(data.aroundPosts);
            return hasPlaceHolder;
        }
        return false;
    }

    @Override
    public List<OriginalPost> data() {
        return list;
    }

    @Override
    public Object loadMoreKey() {
        return loadMoreKey;
    }

    @Keep
    public static class Data {
        public List<OriginalPost> poiPosts = new ArrayList<>();
        public List<OriginalPost> aroundPosts = new ArrayList<>();
    }
}
