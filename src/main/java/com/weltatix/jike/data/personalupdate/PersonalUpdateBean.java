/*
 * Base type for a user's activity entries. String constants name the action kinds, and the action
 * field holds one of them. Each entry keeps an id used as its identity, an action time, and
 * related users, usernames and update ids. Subclasses add the payload for each kind of action.
 */
package com.weltatix.jike.data.personalupdate;

import app.util.DateUtils2;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.user.UserBean;

import java.util.ArrayList;
import java.util.List;

@JsonType
public class PersonalUpdateBean extends JBean {
    public static final String ACTION_CREATE_COMMENT = "CREATE_COMMENT";
    public static final String ACTION_USER_FOLLOW = "USER_FOLLOW";
    public static final String ACTION_SUBSCRIBE_TOPIC = "SUBSCRIBE_TOPIC";
    public static final String ACTION_CUSTOM_TOPIC_CREATED = "CUSTOM_TOPIC_CREATED";
    /**
     * Names an action kind outside the four listed above.
     */
    public static final String ACTION_UNKNOWN = "UNKNOWN";
    public String id;
    // 动态的类型
    public String action;
    // 动态的创建时间
    protected String actionTime;
    public List<UserBean> users = new ArrayList<>();
    public ArrayList<String> usernames = new ArrayList<>();
    public List<String> updateIds = new ArrayList<>();

    @Override
    public String jid() {
        // Identity is the id alone, unlike notifications, which append their time.
        return id;
    }

    public String getPrettyActionTime() {
        // Uses the same parse-then-format path as notifications, applied to actionTime.
        return DateUtils2.formatRelativeTime(DateUtils2.parseRfc822Time(actionTime));
    }

}
