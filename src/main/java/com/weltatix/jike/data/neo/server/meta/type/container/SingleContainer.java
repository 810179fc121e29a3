/*
 * Wraps a single item and forwards page-name tracking to it, so the container and its item report
 * the same source and current page names.
 */
package com.weltatix.jike.data.neo.server.meta.type.container;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.weltatix.jike.data.neo.client.ClientData;
import com.weltatix.jike.data.neo.client.contract.Pageable;
import com.weltatix.jike.data.neo.server.meta.type.TypeNeo;

@Keep
public class SingleContainer<T extends ClientData> extends TypeNeo implements Pageable {

    public String id;
    public T item;

    @Override
    public void setPageName(String sourcePageName, String currentPageName) {
        // Requires item to be set; with a null item, this method and both getters throw
        // NullPointerException.
        item.setPageName(sourcePageName, currentPageName);
    }

    @Override
    public String sourcePageName() {
        return item.sourcePageName();
    }

    @Override
    public String currentPageName() {
        return item.currentPageName();
    }

    @Override
    public boolean updateSelf(Object newData) {
        // Only a Pageable item can take the update; any other item gives false.
        return item instanceof Pageable && ((Pageable) item).updateSelf(newData);
    }

    @Override
    public String viewType() {
        // The item's view type wins when it is non-empty; an item with "" falls back to the
        // container's own viewType.
        return item instanceof TypeNeo && !TextUtils.isEmpty(((TypeNeo) item).viewType()) ? ((TypeNeo) item).viewType() : super
                .viewType();
    }
}
