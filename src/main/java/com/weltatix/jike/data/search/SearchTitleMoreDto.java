/*
 * Search row whose entity is a title item, returned from its item field.
 */
package com.weltatix.jike.data.search;

import com.weltatix.jike.data.base.BaseDto;

public class SearchTitleMoreDto extends SearchDto {

    public SearchTitleItem item;

    @Override
    public BaseDto entity() {
        return item;
    }
}
