/*
 * Plain @JsonType bean holding a hobby tag's id, type and names.
 */
package com.weltatix.jike.data.discover;

import com.weltatix.jike.data.JsonType;

@JsonType
public class HobbyTagBean {

    public String id;
    public String type;
    public String internalName;
    public String name;
}
