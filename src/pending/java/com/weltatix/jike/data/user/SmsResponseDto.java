package com.weltatix.jike.data.user;

import com.weltatix.jike.network.domain.SingleResponseDto;

/**
 * Adds a code field on top of the SmsDto payload typed by SingleResponseDto.
 */
public class SmsResponseDto extends SingleResponseDto<SmsDto> {

    /**
     * 验证码
     */
    public String code;
}
