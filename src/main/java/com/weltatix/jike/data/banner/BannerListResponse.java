/*
 * ListResponse specialised to BannerBean items, carrying the JsonType runtime marker.
 */
package com.weltatix.jike.data.banner;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.ListResponse;

@JsonType
public class BannerListResponse extends ListResponse<BannerBean> {
}
