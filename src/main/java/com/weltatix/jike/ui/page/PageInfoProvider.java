package com.weltatix.jike.ui.page;

/**
 * A page that names itself and the page it was opened from, for tracking.
 */
public interface PageInfoProvider {

    String getSourcePageName();

    String getCurrentPageName();

    boolean isPageTrackingEnabled();
}
