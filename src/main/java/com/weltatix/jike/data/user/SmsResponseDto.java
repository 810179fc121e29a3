package com.weltatix.jike.data.user;

import com.weltatix.jike.library.data.server.meta.user.Sms;
import com.weltatix.jike.network.domain.SingleResponseDto;

/**
 * Adds a code field on top of the Sms payload typed by SingleResponseDto.
 */
public class SmsResponseDto extends SingleResponseDto<Sms> {

    /**
     * 验证码
     */
    public String code;
}
