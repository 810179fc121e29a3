package com.weltatix.jike.event.search;

/**
 * Written for this project from its callers (the older search pages): the tab that the results
 * page shows, by position (0 topics, 1 messages), so the history page shows the same.
 */
public class SearchTabEvent {
    public final int position;

    public SearchTabEvent(int position) {
        this.position = position;
    }
}
