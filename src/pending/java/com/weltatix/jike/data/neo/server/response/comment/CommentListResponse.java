/*
 * A ListResponse of Comment items plus a separate hotComments list.
 */
package com.weltatix.jike.data.neo.server.response.comment;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.data.neo.server.meta.type.message.Comment;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CommentListResponse extends ListResponse<Comment> {

    /**
     * Starts as an empty list, not null, unless something replaces it.
     */
    public List<Comment> hotComments = new ArrayList<>();
}
