package com.weltatix.jike.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of editor-recommended topics on the home page: its title, the topics shown, how many
 * there are in all and the path that loads the rest.
 */
public class EditorRecommendTopicBean {
    public String title;
    public int count;
    public String loadMorePath;
    public List<TopicBean> topics = new ArrayList<>();
}
