package com.weltatix.jike.data.neo.client;

import android.os.Parcel;

import com.weltatix.jike.data.neo.client.contract.Pageable;
import com.weltatix.jike.data.neo.client.contract.RetainableModel;
import com.weltatix.jike.library.data.client.TrackableItem;

/**
 * Client base of the older (neo) server items: a TrackableItem that also carries the names of the
 * page that shows it and the page it came from.
 */
public class ClientData extends TrackableItem implements Pageable, RetainableModel {

    private transient String sourcePageName;
    private transient String currentPageName;

    public ClientData() {
    }

    protected ClientData(Parcel in) {
        super(in);
    }

    @Override
    public void setPageName(String sourcePageName, String currentPageName) {
        this.sourcePageName = sourcePageName;
        this.currentPageName = currentPageName;
    }

    @Override
    public String sourcePageName() {
        return sourcePageName;
    }

    @Override
    public String currentPageName() {
        return currentPageName;
    }

    /**
     * Takes over the counters and state of a newer copy of the same item; true when anything was
     * taken. Items that keep nothing of the kind take nothing.
     */
    public boolean updateSelf(Object newData) {
        return false;
    }

    /**
     * Items that show no state of their own keep nothing of the copy they replace.
     */
    @Override
    public void retain(RetainableModel other) {
    }
}
