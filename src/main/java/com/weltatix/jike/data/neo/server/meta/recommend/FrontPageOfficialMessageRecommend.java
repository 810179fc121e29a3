/*
 * Binds the front-page recommendation container to a single OfficialMessage item.
 */
package com.weltatix.jike.data.neo.server.meta.recommend;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.type.message.OfficialMessage;

@Keep
public class FrontPageOfficialMessageRecommend extends SingleFrontPage<OfficialMessage> {

}
