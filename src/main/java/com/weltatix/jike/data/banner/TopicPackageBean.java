/*
 * Topic package data holder whose intro and name are read only through getters that pass them
 * through StringUtils.normalize; topics starts as an empty list rather than null.
 */
package com.weltatix.jike.data.banner;

import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.topic.TopicBean;

import java.util.ArrayList;
import java.util.List;

@JsonType
public class TopicPackageBean {
  public String packageId;
  public String pictureUrl;
  protected String intro;
  protected String name;
  public List<TopicBean> topics = new ArrayList<>();

  public String getIntro() {
    return StringUtils.normalize(intro);
  }

  public String getName() {
    return StringUtils.normalize(name);
  }
}
