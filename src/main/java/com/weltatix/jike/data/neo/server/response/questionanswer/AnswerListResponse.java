/*
 * Binds ListResponse to Answer and adds no members, so all of its behaviour comes from the parent.
 */
package com.weltatix.jike.data.neo.server.response.questionanswer;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.data.neo.server.meta.type.message.Answer;

@Keep
public class AnswerListResponse extends ListResponse<Answer> {
}
