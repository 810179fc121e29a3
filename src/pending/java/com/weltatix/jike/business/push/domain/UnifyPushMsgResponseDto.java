package com.weltatix.jike.business.push.domain;

import com.weltatix.jike.network.domain.ListResponseDto;

/**
 * 统一推送消息列表
 */
public class UnifyPushMsgResponseDto extends ListResponseDto<UnifyPushMsgDto> {

}
