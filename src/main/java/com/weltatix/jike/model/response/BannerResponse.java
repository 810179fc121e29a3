/*
 * List response whose data field holds BannerBean entries.
 */
package com.weltatix.jike.model.response;

import com.weltatix.jike.data.banner.BannerBean;
import com.weltatix.jike.model.response.base.ListResponse;

public class BannerResponse extends ListResponse<BannerBean> {
}
