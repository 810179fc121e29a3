package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.lib.framework.Insertable;

public class CustomTopicCreateNewDto extends CustomTopicDto implements Insertable {
    public String remainCountText;

    public CustomTopicCreateNewDto() {
        // The id is the simple class name, so every instance shares one id.
        id = getClass().getSimpleName();
    }

    @Override
    public int insertType() {
        return 0;
    }
}
