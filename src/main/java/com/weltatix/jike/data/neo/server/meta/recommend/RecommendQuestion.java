/*
 * Binds the single-item recommendation container to one Question.
 */
package com.weltatix.jike.data.neo.server.meta.recommend;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.type.message.Question;

@Keep
public class RecommendQuestion extends SingleRecommend<Question> {
}
