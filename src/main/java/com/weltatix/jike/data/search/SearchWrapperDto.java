/*
 * One search section with its title, type, total count and an untyped list of items.
 */
package com.weltatix.jike.data.search;

import com.weltatix.jike.data.base.BaseDto;

import java.util.List;

public class SearchWrapperDto extends BaseDto {

    public String title;
    public String type;
    public int totalCount;
    public List<Object> items;
}
