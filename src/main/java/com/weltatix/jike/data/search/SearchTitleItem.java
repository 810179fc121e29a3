package com.weltatix.jike.data.search;

import com.weltatix.jike.data.base.BaseDto;

/**
 * A title row of the integrated search results: a section header, or a "more results" row of one
 * result type (TOPIC, USER, MESSAGE) with how many are loaded of how many there are.
 */
public class SearchTitleItem extends BaseDto {
    public SearchHeaderInfo header;
    public SearchMoreInfo more;

    public static class SearchHeaderInfo {
        public String text;
    }

    public static class SearchMoreInfo {
        public String type;
        public String title;
        public String searchText;
        public int loadedCount;
        public int totalCount;
    }
}
