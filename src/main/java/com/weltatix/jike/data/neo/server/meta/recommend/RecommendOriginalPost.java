/*
 * Binds the single-item recommendation container to one OriginalPost.
 */
package com.weltatix.jike.data.neo.server.meta.recommend;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.type.message.OriginalPost;

@Keep
public class RecommendOriginalPost extends SingleRecommend<OriginalPost> {

}
