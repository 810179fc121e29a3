/*
 * Sorts external users into three lists: already followed, to follow, and contacts to invite. Each
 * list starts empty rather than null.
 */
package com.weltatix.jike.data.neo.server.meta.finduser;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class ExternalUsers {

    public List<FindUser> followed = new ArrayList<>();
    public List<FindUser> toFollow = new ArrayList<>();
    public List<InviteContact> toInvite = new ArrayList<>();

}
