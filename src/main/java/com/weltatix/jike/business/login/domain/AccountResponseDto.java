/*
 * Raw single-payload response that also carries a needSetPassword flag.
 */
package com.weltatix.jike.business.login.domain;

import com.weltatix.jike.network.domain.SingleResponseDto;

public class AccountResponseDto extends SingleResponseDto {
    public boolean needSetPassword;
}
