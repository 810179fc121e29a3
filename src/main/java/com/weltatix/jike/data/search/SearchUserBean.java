/*
 * Search result whose entity is a wrapper holding a list of users rather than a single user.
 */
package com.weltatix.jike.data.search;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;

@JsonType
public class SearchUserBean extends SearchBean {
    public SearchUserWrapper item;

    @Override
    public JBean entity() {
        return item;
    }

}
