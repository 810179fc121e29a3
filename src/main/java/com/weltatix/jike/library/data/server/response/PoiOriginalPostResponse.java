/*
 * Holds a place's own posts and its surrounding posts, and flattens them into one list for
 * load-more paging. The list is empty until updateList runs, and data() returns that same list, so
 * updateList must be called first; each call clears and rebuilds it.
 */
package com.weltatix.jike.library.data.server.response;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.domain.ServerResponse;
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import app.paging.LoadMorePageData;

@Keep
public class PoiOriginalPostResponse extends ServerResponse implements LoadMorePageData<List<OriginalPost>> {

    protected Data data;

    /**
     * Marked transient, so serializers that honor the modifier skip it; only updateList fills it.
     */
    public transient List<OriginalPost> list = new ArrayList<>();

    /**
     * Forwards to getLoadMoreKey and adds no paging logic of its own.
     */
    @Override
    public Object loadMoreKey() {
        return getLoadMoreKey();
    }

    // Rebuilds the list from the POI posts and the around posts; returns true if the given post was inserted between them
    public boolean updateList(OriginalPost curNearbyPost) {
        list.clear();
        boolean nearbyShown = false;
        if (data != null) {
            list.addAll(data.poiPosts);

            // The current post is added only when around posts exist. For example, 3 POI posts and
            // 2 around posts give POI, POI, POI, current, around, around.
            if (curNearbyPost != null && !data.aroundPosts.isEmpty()) {
                list.add(curNearbyPost);
                nearbyShown = true;
            }
            // Sets nearby to true on every around post, changing the objects held in data as well.
            Observable.fromIterable(data.aroundPosts).forEach(post -> post.nearby = true);
            list.addAll(data.aroundPosts);
        }
        return nearbyShown;
    }

    @Override
    public List<OriginalPost> data() {
        return list;
    }

    @Keep
    public static class Data {

        public List<OriginalPost> poiPosts = new ArrayList<>();
        public List<OriginalPost> aroundPosts = new ArrayList<>();
    }
}
