/*
 * Single-item response whose data field holds one DailyBean.
 */
package com.weltatix.jike.model.response.daily;

import com.weltatix.jike.data.daily.DailyBean;
import com.weltatix.jike.model.response.base.SingleResponse;

public class DailyResponse extends SingleResponse<DailyBean> {
}
