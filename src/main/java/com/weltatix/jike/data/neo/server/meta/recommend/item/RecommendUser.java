/*
 * A user record with one extra transient tracked flag.
 */
package com.weltatix.jike.data.neo.server.meta.recommend.item;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.server.meta.User;

@Keep
public class RecommendUser extends User {
    public transient boolean tracked;
}
