/*
 * Holds users found through contacts to suggest as new friends, with a timestamp; the list starts
 * empty, not null.
 */
package com.weltatix.jike.data.neo.server.meta.finduser;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ContactsInfo {

    public List<FindUser> newFriendsToBe = new ArrayList<>();
    public long timestamp;

}
