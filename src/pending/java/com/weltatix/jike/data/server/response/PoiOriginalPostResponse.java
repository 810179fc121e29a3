/*
 * Holds posts at one place and near it, and flattens them into one list for paging. The raw Data
 * block keeps the two groups apart; updateList rebuilds the transient list from it, and data()
 * returns that list. So updateList must run after data is filled and before data() is read. The
 * load-more key is passed through from getLoadMoreKey.
 */
package com.weltatix.jike.data.server.response;

import androidx.annotation.Keep;

import app.paging.LoadMorePageData;
import com.weltatix.jike.core.domain.ServerResponse;
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost;

import h.b.w;

import java.util.ArrayList;
import java.util.List;

/**
 * 返回某个地点附近和该地点的帖子
 */

@Keep
public class PoiOriginalPostResponse extends ServerResponse implements LoadMorePageData<List<OriginalPost>> {
    protected Data data;

    /**
     * Derived from data by updateList and empty until then; transient keeps it out of
     * serialization so only the raw groups travel.
     */
    public transient List<OriginalPost> list = new ArrayList<>();


    @Override
    public Object loadMoreKey() {
        return getLoadMoreKey();
    }


    /**
     * Example: 2 place posts, 3 nearby posts and a non-null post give 6 entries with post at index
     * 2, and return true. With no nearby posts, post is left out and false is returned. Null data
     * leaves the list empty.
     */
    public boolean updateList(OriginalPost post) {
        list.clear();
        boolean postAdded = false;

        if (data != null) {
            list.addAll(data.poiPosts);
            if (post != null && !data.aroundPosts.isEmpty()) {
                // 附近帖子不为空时，在其前面插入传入的帖子
                list.add(post);
                postAdded = true;
            }

            //将附近帖子设置为在这里发生的，并添加进数据列表
            w.f0(data.aroundPosts).c0(aroundPost -> aroundPost.nearby = true);
            list.addAll(data.aroundPosts);
        }
        return postAdded;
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
