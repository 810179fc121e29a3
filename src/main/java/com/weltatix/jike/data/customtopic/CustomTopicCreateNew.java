/*
 * A feed entry for creating a new custom topic that carries the text about how many more topics
 * can be created; its id is fixed to the class's simple name, so every instance shares one id, and
 * its insert type comes from InsertTypes.
 */
package com.weltatix.jike.data.customtopic;

import android.support.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.customtopic.CustomTopic;
import app.collections.FeedInsertable;
import app.collections.InsertTypes;
@Keep
public class CustomTopicCreateNew extends CustomTopic implements FeedInsertable {

    public CustomTopicCreateNew(){
        id = getClass().getSimpleName();
    }

    /**
     * 剩余可创建的自定义话题数量描述
     */
    public String remainCountText;

    @Override
    public int insertType() {
        return InsertTypes.insertType(this);
    }

}
