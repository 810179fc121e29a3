package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one bot search hit from JSON. BotBean.fromBotSearchResult copies its parameters, pic, name
 * and suggested topic fields, while selected and preview stay here.
 */
@JsonType
public class BotSearchResultBean extends JBean {

    public List<Object> parameters = new ArrayList<>();
    public String pic;
    public String name;
    public boolean selected;
    public String preview;
    public String suggestedTopicName;
    public String suggestedTopicDesc;
}
