package com.weltatix.jike.data.base;

/**
 * An item that carries the name of the page that shows it (for the analytics events it sends).
 */
public interface PageNamed {
    void setPageName(String pageName);

    String pageName();
}
