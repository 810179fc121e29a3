/*
 * One group of search results: a type string, a total count and an untyped list of items.
 */
package com.weltatix.jike.data.search;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;

import java.util.List;

@JsonType
public class SearchWrapperBean extends JBean {
    public String type;
    public int totalCount; // 个数
    public List<Object> items; // 具体列表值
}
