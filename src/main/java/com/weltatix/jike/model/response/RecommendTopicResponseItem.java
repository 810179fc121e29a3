/*
 * One recommendation group: a row number, a list of topics that starts empty, and a title that
 * falls back to a fixed Chinese caption.
 */
package com.weltatix.jike.model.response;

import com.weltatix.jike.model.bean.TopicObject;

import java.util.ArrayList;
import java.util.List;

public class RecommendTopicResponseItem {

    public String title = "和你兴趣相近的人也关注";
    public int row;
    public List<TopicObject> topics = new ArrayList<>();
}
