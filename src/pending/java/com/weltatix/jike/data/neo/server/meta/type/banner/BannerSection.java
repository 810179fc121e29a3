package com.weltatix.jike.data.neo.server.meta.type.banner;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.recommend.ListRecommend;

/**
 * A list recommendation whose items are banners.
 */
@Keep
public class BannerSection extends ListRecommend<Banner> {
}
