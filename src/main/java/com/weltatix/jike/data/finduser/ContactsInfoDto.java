/*
 * Summary for a contacts update: timestamp, Weibo and phone user counts, upserted contact count,
 * and suggested people.
 */
package com.weltatix.jike.data.finduser;

import java.util.ArrayList;
import java.util.List;

public class ContactsInfoDto {
    // 时间戳
    public long timestamp;
    public int userCountOfWeibo;
    public int userCountOfPhone;
    // 这次更新的通讯录联系人数量
    public int upsertedCount;
    // 可能想认识的人
    public List<RecommendFindUserDto> newFriendsToBe = new ArrayList<>();
}
