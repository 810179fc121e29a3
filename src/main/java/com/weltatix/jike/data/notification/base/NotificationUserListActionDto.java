/*
 * Holds a list of users, a separate user count and a reference item id. The page name is
 * transient, so Gson and Java serialization leave it out.
 */
package com.weltatix.jike.data.notification.base;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.base.PageNamed;
import com.weltatix.jike.data.user.UserDto;

import java.util.ArrayList;
import java.util.List;

public class NotificationUserListActionDto extends BaseDto implements PageNamed {
    public List<UserDto> users = new ArrayList<>();
    public int usersCount;
    public String referenceItemId;
    private transient String pageName;

    @Override
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public String pageName() {
        return pageName;
    }
}
