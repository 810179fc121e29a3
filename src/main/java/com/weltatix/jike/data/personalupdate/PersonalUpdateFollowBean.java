/*
 * Activity entry for follows, holding the followed users and their names. Both lists start empty.
 */
package com.weltatix.jike.data.personalupdate;

import com.google.gson.annotations.SerializedName;
import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.user.UserBean;

import java.util.ArrayList;
import java.util.List;

@JsonType
public class PersonalUpdateFollowBean extends PersonalUpdateBean{
    public List<UserBean> followingUsers = new ArrayList<>();
    /**
     * Maps the JSON key followingUserNames, whose casing differs from the field name.
     */
    @SerializedName(value = "followingUserNames")
    public ArrayList<String> followingUsernames = new ArrayList<>();
}
