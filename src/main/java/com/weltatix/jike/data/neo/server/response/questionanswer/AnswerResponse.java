/*
 * Binds SingleResponse to Answer and adds no members; @Keep stops code shrinking from removing the
 * class.
 */
package com.weltatix.jike.data.neo.server.response.questionanswer;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.SingleResponse;
import com.weltatix.jike.data.neo.server.meta.type.message.Answer;

@Keep
public class AnswerResponse extends SingleResponse<Answer> {
}
