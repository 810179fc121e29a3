/*
 * Search row whose entity is a banner, returned directly from its item field.
 */
package com.weltatix.jike.data.search;

import com.weltatix.jike.data.banner.BannerDto;
import com.weltatix.jike.data.base.BaseDto;

public class SearchBannerDto extends SearchDto {

    public BannerDto item;

    @Override
    public BaseDto entity() {
        return item;
    }

}
