/*
 * A SingleResponse of one Daily, pairing with DailyListResponse, which lists that type.
 */
package com.weltatix.jike.data.neo.server.response.daily;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.SingleResponse;
import com.weltatix.jike.data.neo.server.meta.type.Daily;

@Keep
public class DailyResponse extends SingleResponse<Daily> {
}
