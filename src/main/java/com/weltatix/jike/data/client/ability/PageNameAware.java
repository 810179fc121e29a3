package com.weltatix.jike.data.client.ability;

/** An item that is told which page (name and id) shows it. */
public interface PageNameAware {
    void setPageName(String pageName, String pageId);
}
