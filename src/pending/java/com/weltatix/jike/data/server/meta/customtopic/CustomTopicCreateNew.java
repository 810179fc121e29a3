package com.weltatix.jike.data.server.meta.customtopic;

import android.support.annotation.Keep;

import com.weltatix.jike.core.scaffold.recyclerview.InsertTypeHelper;
import com.weltatix.jike.core.scaffold.recyclerview.InsertableItem;

@Keep
public class CustomTopicCreateNew extends CustomTopic implements InsertableItem {

  public String remainCountText;

  public CustomTopicCreateNew() {
    // The id is the class's simple name, so every instance shares one id.
    id = getClass().getSimpleName();
  }

  @Override
  public int insertType() {
    return InsertTypeHelper.getInsertType(this);
  }
}
