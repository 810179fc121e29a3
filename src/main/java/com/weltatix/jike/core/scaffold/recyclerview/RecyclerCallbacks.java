package com.weltatix.jike.core.scaffold.recyclerview;

/**
 * Callbacks between the older lists and their hosts.
 */
public final class RecyclerCallbacks {

    private RecyclerCallbacks() {
    }

    /**
     * A refresh asked of a list's host; the host completes it, telling whether new content came.
     */
    public interface ListEvent {
        void onComplete(boolean refreshed);
    }
}
