/*
 * Feed insert entry for creating a custom topic; its id is fixed to the class's simple name, and
 * it also carries remainCountText for display.
 */
package com.weltatix.jike.data.server.meta.customtopic;

import com.weltatix.jike.library.data.server.meta.customtopic.CustomTopic;

import android.support.annotation.Keep;

import app.collections.InsertTypes;
import app.collections.FeedInsertable;
@Keep
public class CustomTopicCreateNew extends CustomTopic implements FeedInsertable {

  public String remainCountText;

  public CustomTopicCreateNew() {
    id = getClass().getSimpleName();
  }

  @Override
  public int insertType() {
    return InsertTypes.insertType(this);
  }
}
