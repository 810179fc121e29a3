package com.weltatix.jike.lib.framework.callback;

/**
 * Marks a lib.framework screen; the screens that take it use none of its members.
 */
public interface LifecycleCallback {
}
