/*
 * Search result wrapping a message, which entity() returns.
 */
package com.weltatix.jike.data.search;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.message.MessageBean;

@JsonType
public class SearchMessageBean extends SearchBean {
    public MessageBean item;

    @Override
    public JBean entity() {
        return item;
    }

    /**
     * True only when bean is this type and its item is a non-null MessageBean. A null bean gives
     * false.
     */
    public static boolean isSearchMessage(SearchBean bean) {
        return bean instanceof SearchMessageBean && bean.entity() instanceof MessageBean;
    }
}
