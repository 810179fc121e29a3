/*
 * List response whose data field holds HomeEntryBean entries.
 */
package com.weltatix.jike.model.response;

import com.weltatix.jike.model.bean.HomeEntryBean;
import com.weltatix.jike.model.response.base.ListResponse;

public class HomeEntryResponse extends ListResponse<HomeEntryBean> {
}
