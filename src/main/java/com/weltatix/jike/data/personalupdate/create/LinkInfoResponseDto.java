/*
 * Response type carrying one link info object as its payload.
 */
package com.weltatix.jike.data.personalupdate.create;

import com.weltatix.jike.network.domain.SingleResponseDto;

public class LinkInfoResponseDto extends SingleResponseDto<LinkInfoDto> {
}
