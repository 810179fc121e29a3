/*
 * One sub-tag of a guide hobby read from JSON: id, name and internal name.
 */
package com.weltatix.jike.data.guide;

import com.weltatix.jike.data.JsonType;

@JsonType
public class GuideSubTagBean {

    public String id;
    public String name;
    public String internalName;

}
