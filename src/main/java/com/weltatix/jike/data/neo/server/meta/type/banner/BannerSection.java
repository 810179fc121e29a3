/*
 * Marks a recommendation list whose entries are Banner items, reusing ListRecommend unchanged.
 */
package com.weltatix.jike.data.neo.server.meta.type.banner;

import android.support.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.recommend.ListRecommend;
import com.weltatix.jike.library.data.server.meta.type.banner.Banner;

@Keep
public class BannerSection extends ListRecommend<Banner> {
}
