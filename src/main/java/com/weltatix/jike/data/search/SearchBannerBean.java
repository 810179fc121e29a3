/*
 * Search result wrapping a banner. entity() returns that banner, or null if it is unset.
 */
package com.weltatix.jike.data.search;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.banner.BannerBean;
import com.weltatix.jike.data.base.JBean;

@JsonType
public class SearchBannerBean extends SearchBean {
    public BannerBean item;

    @Override
    public JBean entity() {
        return item;
    }
}
