/*
 * Binds ListResponse to Question and adds no members, so all of its behaviour comes from the
 * parent.
 */
package com.weltatix.jike.data.neo.server.response.questionanswer;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.data.neo.server.meta.type.message.Question;

@Keep
public class QuestionListResponse extends ListResponse<Question> {
}
