/*
 * Represents one saved search, built from a search option, and converts to and from its Realm
 * record field by field so history can be stored and read back.
 */
package com.weltatix.jike.model.bean;

import com.weltatix.jike.model.bean.base.JikeBean;
import com.weltatix.jike.model.bean.option.SearchOptionBean;
import com.weltatix.jike.model.realm.SearchHistoryRealm;

public class SearchHistoryBean extends JikeBean {
    public long id;
    public String text;
    public String type;
    public boolean belongUser;

    public SearchHistoryBean() {
    }

    public SearchHistoryBean(SearchOptionBean bean) {
        // The id is the creation time in milliseconds, so two entries made in the same millisecond
        // get the same id and the same jid.
        this.id = System.currentTimeMillis();
        this.text = bean.keyWords;
        // bean.type must not be null; its str value is stored, not the option type itself.
        this.type = bean.type.str;
        this.belongUser = bean.belongUser;
    }

    public SearchHistoryRealm genRealm() {
        SearchHistoryRealm searchHistoryRealm = new SearchHistoryRealm();
        searchHistoryRealm.setId(this.id);
        searchHistoryRealm.setText(this.text);
        searchHistoryRealm.setType(this.type);
        searchHistoryRealm.setBelongUser(this.belongUser);
        return searchHistoryRealm;
    }

    public static SearchHistoryBean genObjectFromRealm(SearchHistoryRealm realm) {
        SearchHistoryBean history = new SearchHistoryBean();
        history.id = realm.getId();
        history.text = realm.getText();
        history.type = realm.getType();
        history.belongUser = realm.isBelongUser();
        return history;
    }

    @Override
    public String jid() {
        return String.valueOf(this.id);
    }
}
