/*
 * Binds the generic list response to BannerDto items.
 */
package com.weltatix.jike.data.banner;

import com.weltatix.jike.network.domain.ListResponseDto;

public class BannerListResponseDto extends ListResponseDto<BannerDto> {

}
