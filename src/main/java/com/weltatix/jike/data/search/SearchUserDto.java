/*
 * Search row whose entity is a wrapper holding a list of users.
 */
package com.weltatix.jike.data.search;

import com.weltatix.jike.data.base.BaseDto;

public class SearchUserDto extends SearchDto {

    public SearchUserWrapperDto item;

    @Override
    public BaseDto entity() {
        return item;
    }

}
