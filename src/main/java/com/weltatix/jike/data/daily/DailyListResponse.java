/*
 * Typed list response whose items are DailyBean issues.
 */
package com.weltatix.jike.data.daily;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.ListResponse;

@JsonType
public class DailyListResponse extends ListResponse<DailyBean> {

}
