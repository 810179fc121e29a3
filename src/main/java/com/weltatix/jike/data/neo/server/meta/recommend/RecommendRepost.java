/*
 * Binds the single-item recommendation container to one Repost.
 */
package com.weltatix.jike.data.neo.server.meta.recommend;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.type.message.Repost;

@Keep
public class RecommendRepost extends SingleRecommend<Repost> {

}
