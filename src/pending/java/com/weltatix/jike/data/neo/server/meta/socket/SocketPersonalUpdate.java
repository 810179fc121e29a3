/*
 * A socket payload whose only field is the acting user.
 */
package com.weltatix.jike.data.neo.server.meta.socket;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.User;

@Keep
public class SocketPersonalUpdate {

    public User actor;
}
