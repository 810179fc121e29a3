/*
 * Binds the front-page recommendation container to a single Answer item.
 */
package com.weltatix.jike.data.neo.server.meta.recommend;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.type.message.Answer;

@Keep
public class FrontPageAnswerRecommend extends SingleFrontPage<Answer> {

}
