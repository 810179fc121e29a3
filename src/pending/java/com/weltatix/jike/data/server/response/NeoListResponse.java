package com.weltatix.jike.data.server.response;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.data.base.BaseDataItem;

@Keep
public class NeoListResponse extends ListResponse<BaseDataItem> {
}
