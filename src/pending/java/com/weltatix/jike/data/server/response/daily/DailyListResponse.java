package com.weltatix.jike.data.server.response.daily;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.data.server.meta.type.Daily;

@Keep
public class DailyListResponse extends ListResponse<Daily> {
}
