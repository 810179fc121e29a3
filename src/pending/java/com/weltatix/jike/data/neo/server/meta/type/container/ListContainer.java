/*
 * Holds several ClientData items under one id, in a list that starts empty.
 */
package com.weltatix.jike.data.neo.server.meta.type.container;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.client.ClientData;
import com.weltatix.jike.data.neo.server.meta.type.TypeNeo;

import io.reactivex.h_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个类用来包含多个data
 */
@Keep
public class ListContainer<T extends ClientData> extends TypeNeo {

    public String id;
    public List<T> items = new ArrayList<>();

    @Override
    public void setPageName(String sourcePageName, String pageName) {
        // The container's own page names are set first. Then items goes to h_2, and a lambda sets
        // the same two names on an item.
        super.setPageName(sourcePageName, pageName);
        h_2.a(items).d(t -> t.setPageName(sourcePageName, pageName));
    }
}
