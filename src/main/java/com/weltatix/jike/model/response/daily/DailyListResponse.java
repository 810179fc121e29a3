/*
 * List response whose data field holds DailyBean entries.
 */
package com.weltatix.jike.model.response.daily;

import com.weltatix.jike.data.daily.DailyBean;
import com.weltatix.jike.model.response.base.ListResponse;

public class DailyListResponse extends ListResponse<DailyBean> {
}
