package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one message parsed from JSON, with a numeric type, a title and a list of image strings
 * that is empty by default.
 */
@JsonType
public class CrawlerTestMessage extends JBean {
    public int type;
    public String title;
    public List<String> images = new ArrayList<>();
}
