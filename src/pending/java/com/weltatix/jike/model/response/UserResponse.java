/*
 * Pairs a User with a list of strings named availableEnvs that starts empty.
 */
package com.weltatix.jike.model.response;

import com.weltatix.jike.model.bean.User;

import java.util.ArrayList;
import java.util.List;

public class UserResponse {
    public List<String> availableEnvs = new ArrayList<>();
    public User user;
}
