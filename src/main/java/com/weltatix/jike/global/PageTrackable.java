package com.weltatix.jike.global;

import java.util.Map;

/**
 * A page whose views are tracked: its content id and properties go with each page view.
 */
public interface PageTrackable {

    String getPageId();

    Map<String, Object> getPageProperties();
}
