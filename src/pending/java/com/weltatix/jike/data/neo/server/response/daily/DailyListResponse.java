/*
 * A ListResponse of Daily items; DailyResponse wraps the same type as a single value.
 */
package com.weltatix.jike.data.neo.server.response.daily;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.data.neo.server.meta.type.Daily;

@Keep
public class DailyListResponse extends ListResponse<Daily> {
}
