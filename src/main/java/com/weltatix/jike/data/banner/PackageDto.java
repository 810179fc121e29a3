/*
 * Plain data for a package: its id, name, intro, picture and topics.
 */
package com.weltatix.jike.data.banner;

import com.weltatix.jike.data.topic.TopicDto;

import java.util.ArrayList;
import java.util.List;

public class PackageDto {
    public String packageId;
    public String name;
    public String intro;
    public String pictureUrl;
    /**
     * Starts as an empty list rather than null.
     */
    public List<TopicDto> topics = new ArrayList<>();
}
