package com.weltatix.jike.view.listener;

/**
 * Written for this project from its callers: what the older daily screen's action bar hands on.
 */
public interface ActionBarListener {
    void onBackClick();

    void onShareClick();

    void onQuickReturn();
}
