/*
 * A list container of RecommendHeadLine items. Its extra flag is transient, so Java serialization
 * and Gson's default settings skip it.
 */
package com.weltatix.jike.data.server.meta.recommend;

import android.support.annotation.Keep;

import com.weltatix.jike.data.server.meta.recommend.item.RecommendHeadLine;
import com.weltatix.jike.library.data.server.meta.type.container.ListContainer;

@Keep
public class HeadLineRecommend extends ListContainer<RecommendHeadLine> {

    public transient boolean startScrollTracked;
}
