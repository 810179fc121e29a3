/*
 * Response wrapping a single personal-update comment.
 */
package com.weltatix.jike.data.comment;

import com.weltatix.jike.network.domain.SingleResponseDto;

public class PersonalUpdateCommentResponseDto extends SingleResponseDto<PersonalUpdateCommentDto> {
}
