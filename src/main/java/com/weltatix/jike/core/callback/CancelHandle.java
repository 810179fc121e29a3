package com.weltatix.jike.core.callback;

/**
 * Written for this project from its callers (the expanding category header, the video and post views): an action
 * handed on, run once by whoever holds it when its moment comes.
 */
public interface CancelHandle {
    void call();
}
