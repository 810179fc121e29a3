/*
 * User info response; isValid requires only user, so statsCount and abtestFeatures may still be
 * null.
 */
package com.weltatix.jike.data.user;

import com.weltatix.jike.data.JsonType;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息的返回数据
 */
@JsonType
public class UserResponse {

    public UserBean user;

    public PersonalStatsCount statsCount;

    /**
     * Both lists start empty rather than null.
     */
    public List<String> availableEnvs = new ArrayList<>();

    public List<String> enabledFeatures = new ArrayList<>();

    public AbtestFeatures abtestFeatures;

    public boolean isValid() {
        return user != null;
    }
}
