package com.weltatix.jike.data.base;

import java.util.Map;

/**
 * A page-named item whose reading is tracked: the id, type and extra parameters of its read events.
 */
public interface PageNamed2 extends PageNamed {
    String getReadType();

    String getReadId();

    Map<String, Object> getReadExtraParams();
}
