/*
 * Server response holding a string-to-string map in data, which starts as an empty HashMap rather
 * than null.
 */
package com.weltatix.jike.data.server.response;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ServerResponse;

import java.util.HashMap;
import java.util.Map;

@Keep
public class HighlightResultResponse extends ServerResponse {
    public Map<String, String> data = new HashMap<>();
}
