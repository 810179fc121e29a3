/*
 * Holds one guide hobby read from JSON: its id, an internal name and a list of sub-tags that
 * starts empty rather than null.
 */
package com.weltatix.jike.data.guide;

import com.weltatix.jike.data.JsonType;

import java.util.ArrayList;
import java.util.List;

@JsonType
public class GuideHobbyBean {
    public static final String INTERNAL_NAME_FEMALE = "FEMALE";
    public static final String INTERNAL_NAME_MALE = "MALE";

    public String id;
    public String internalName;
    public List<GuideSubTagBean> subUserHobbyTags = new ArrayList<>();

}
