/*
 * Wraps one User in actor, which is null unless assigned.
 */
package com.weltatix.jike.data.server.meta.socket;

import android.support.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.user.User;

@Keep
public class SocketPersonalUpdate {
    public User actor;
}
