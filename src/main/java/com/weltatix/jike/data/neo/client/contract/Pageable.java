package com.weltatix.jike.data.neo.client.contract;

/**
 * An item that knows the page showing it and the page it came from (for its events), and takes
 * the state of a newer copy of itself.
 */
public interface Pageable {
    void setPageName(String sourcePageName, String currentPageName);

    String sourcePageName();

    String currentPageName();

    /** Takes the newer data's state when it stands for the same item; true when something changed. */
    boolean updateSelf(Object newData);
}
