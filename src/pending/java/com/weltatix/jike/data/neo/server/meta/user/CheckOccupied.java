/*
 * Result of an occupancy check; its defaults read as not occupied, bindable, and an empty reason.
 */
package com.weltatix.jike.data.neo.server.meta.user;

import android.support.annotation.Keep;

@Keep
public class CheckOccupied {

    public boolean isOccupied = false;
    public boolean isBindable = true;
    public String unbindableReason = "";

}
