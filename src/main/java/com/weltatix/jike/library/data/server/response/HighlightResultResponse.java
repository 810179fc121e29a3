/*
 * Adds a string-to-string map to ServerResponse as its data.
 */
package com.weltatix.jike.library.data.server.response;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.domain.ServerResponse;

import java.util.HashMap;
import java.util.Map;

@Keep
public class HighlightResultResponse extends ServerResponse {

    /**
     * Starts as an empty HashMap, so reads get an empty map, not null, unless reassigned.
     */
    public Map<String, String> data = new HashMap<>();
}
