package com.weltatix.jike.data.comment;

import com.weltatix.jike.network.domain.SingleResponseDto;

/**
 * 评论数据
 */

public class CommentResponseDto extends SingleResponseDto<MessageCommentDto> {

}
