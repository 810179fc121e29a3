package com.weltatix.jike.lib.helper;

import com.weltatix.jikelib.ui.ActionSubscriber;

/**
 * Written for this project from its callers: the older code's subscriber that ignores what it is
 * given, jikelib's ActionSubscriber under another name.
 */
public class EmptySubscriber<T> extends ActionSubscriber<T> {
}
