/*
 * Fallback search row for unrecognized types, with type UNKNOWN and no entity.
 */
package com.weltatix.jike.data.search;

import com.weltatix.jike.data.base.BaseDto;

public class SearchUnknownDto extends SearchDto {

    public SearchUnknownDto() {
        type = "UNKNOWN";
    }

    @Override
    public BaseDto entity() {
        return null;
    }

}
