/*
 * Typed single-item response carrying one DailyBean issue.
 */
package com.weltatix.jike.data.daily;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.SingleResponse;

@JsonType
public class DailyResponse extends SingleResponse<DailyBean> {
}
