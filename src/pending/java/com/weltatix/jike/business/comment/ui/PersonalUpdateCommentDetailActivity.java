/*
 * Comment detail screen for personal-update comments, loading the comment, its replies and comment
 * pages through PersonalUpdateCommentApi. Unlike the message variant, it passes the current page
 * name to requestComment and returns false from showSyncOption, so the sync checkbox is hidden.
 */
package com.weltatix.jike.business.comment.ui;

import com.weltatix.jike.data.comment.BaseCommentDto;
import com.weltatix.jike.data.comment.PersonalUpdateCommentDto;
import com.weltatix.jike.data.comment.PersonalUpdateCommentListResponseDto;
import com.weltatix.jike.model.api.PersonalUpdateCommentApi;

import io.reactivex.Observable;

import java.util.Map;

public class PersonalUpdateCommentDetailActivity extends AbsCommentDetailActivity<PersonalUpdateCommentDto, PersonalUpdateCommentListResponseDto> {
    @Override
    public Observable<BaseCommentDto> fetchPage(String type, String pageId, boolean fromLoadMore) {
        // The arguments go in the order type, host id, page id, page name, and the response data
        // is cast to PersonalUpdateCommentDto.
        return PersonalUpdateCommentApi.requestComment(type, comment.hostId(), pageId, currentPage()).map(response -> (PersonalUpdateCommentDto) response.data);
    }

    @Override
    protected Observable<PersonalUpdateCommentListResponseDto> fetchReplies(Map<String, Object> params) {
        return PersonalUpdateCommentApi.listComments(params);
    }

    @Override
    protected Observable<PersonalUpdateCommentDto> fetchComment(String commentId) {
        return PersonalUpdateCommentApi.getComment(commentId);
    }

    @Override
    protected boolean showSyncOption() {
        return false;
    }
}
