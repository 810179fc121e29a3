package com.weltatix.jike.data;

/**
 * An item whose long content shows collapsed or expanded; getState() is the shown state.
 */
public interface Collapsible {
    int getState();

    String getCollapsibleContent();

    void setState(int state);

    boolean equals(Collapsible newItem);
}
