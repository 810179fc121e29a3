/*
 * Binds SingleResponse to Question and adds no members; @Keep stops code shrinking from removing
 * the class.
 */
package com.weltatix.jike.data.neo.server.response.questionanswer;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.SingleResponse;
import com.weltatix.jike.data.neo.server.meta.type.message.Question;

@Keep
public class QuestionResponse extends SingleResponse<Question> {
}
