/*
 * Represents one search-history entry and converts it to and from a SearchHistoryRealm record,
 * copying id, text and type each way.
 */
package com.weltatix.jike.model.bean;

import com.weltatix.jike.model.realm.SearchHistoryRealm;

public class SearchHistoryObject extends BaseObject<SearchHistoryObject> {
    public long id;
    public String type;
    public String text;

    public SearchHistoryObject() {
    }

    public SearchHistoryObject(String text, String type) {
        // The creation time in milliseconds doubles as the id, and getObjectId turns it into the
        // string used for equality.
        id = System.currentTimeMillis();
        this.text = text;
        this.type = type;
    }

    public SearchHistoryRealm genRealm() {
        SearchHistoryRealm realm = new SearchHistoryRealm();
        realm.setId(id);
        realm.setText(text);
        realm.setType(type);
        return realm;
    }

    public static SearchHistoryObject genObjectFromRealm(SearchHistoryRealm realm) {
        SearchHistoryObject object = new SearchHistoryObject();
        object.id = realm.getId();
        object.text = realm.getText();
        object.type = realm.getType();
        return object;
    }

    @Override
    public String getObjectId() {
        return String.valueOf(id);
    }
}
