/*
 * Binds ListResponse to Banner, giving a concrete kept type for a list of banners.
 */
package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.data.neo.server.meta.type.banner.Banner;

@Keep
public class BannerListResponse extends ListResponse<Banner> {
}
