/*
 * Page of personal-update comments, plus hot comments in a separate list that starts empty.
 */
package com.weltatix.jike.data.comment;

import com.weltatix.jike.network.domain.ListResponseDto;

import java.util.ArrayList;
import java.util.List;

public class PersonalUpdateCommentListResponseDto extends ListResponseDto<PersonalUpdateCommentDto> {

    public List<PersonalUpdateCommentDto> hotComments = new ArrayList<>();

}
