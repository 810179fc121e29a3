package com.weltatix.jike.data.server.response.daily;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.SingleResponse;
import com.weltatix.jike.data.server.meta.type.Daily;

@Keep
public class DailyResponse extends SingleResponse<Daily> {
}
