/*
 * Two flags describing the relation to another user, both false until assigned.
 */
package com.weltatix.jike.data.user;

public class RelationShipDto {

    /**
     * 是否已关注该用户.
     */
    public boolean following;

    /**
     * 是否拉黑该用户.
     */
    public boolean blocking;
}
