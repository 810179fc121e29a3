package com.weltatix.jike.view.callback;

/**
 * Written for this project from its caller (the package screen): what the screen's own action bar
 * (view.widget.ActionBarHelper) reports: its share button, and a tap on its title.
 */
public interface ActionBarCallback {

    void onShare();

    void onRetry();
}
