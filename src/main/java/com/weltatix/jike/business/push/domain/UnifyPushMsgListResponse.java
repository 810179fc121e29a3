package com.weltatix.jike.business.push.domain;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;

/**
 * 统一推送消息列表响应
 */

@Keep
public class UnifyPushMsgListResponse extends ListResponse<UnifyPushMsg> {
}
