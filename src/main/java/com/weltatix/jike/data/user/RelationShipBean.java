/*
 * Two relationship flags: following and blocking.
 */
package com.weltatix.jike.data.user;

import com.weltatix.jike.data.JsonType;

@JsonType
public class RelationShipBean {

    public boolean following;

    public boolean blocking;
}
