package com.weltatix.jike.data.neo.client.contract;

/**
 * An item that knows the page showing it and the page it came from (for its events).
 */
public interface Pageable {
    void setPageName(String sourcePageName, String currentPageName);

    String sourcePageName();

    String currentPageName();
}
