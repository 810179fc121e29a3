/*
 * Two flags describing a relationship: whether following and whether blocking.
 */
package com.weltatix.jike.data.neo.server.meta.user;

import android.support.annotation.Keep;

@Keep
public class RelationShip {
    public boolean following;
    public boolean blocking;
}
