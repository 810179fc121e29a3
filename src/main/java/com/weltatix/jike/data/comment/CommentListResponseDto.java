/*
 * Page of message comments, plus hot comments in a separate list that starts empty.
 */
package com.weltatix.jike.data.comment;

import com.weltatix.jike.network.domain.ListResponseDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论数据列表
 */

public class CommentListResponseDto extends ListResponseDto<MessageCommentDto> {

    public List<MessageCommentDto> hotComments = new ArrayList<>();

}
