/*
 * Server response with suggested topics and points of interest for a new post; both lists start
 * empty rather than null, so reading them before a response fills them yields nothing.
 */
package com.weltatix.jike.library.data.server.response.originalpost;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.domain.ServerResponse;
import com.weltatix.jike.library.data.server.meta.Poi;
import com.weltatix.jike.library.data.server.meta.topic.Topic;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CreatePostSuggestionResponse extends ServerResponse {
    public List<Topic> topics = new ArrayList<>();
    public List<Poi> pois = new ArrayList<>();
}
