/*
 * Holds a server answer on whether something is taken and bindable; by default it is free and
 * bindable.
 */
package com.weltatix.jike.library.data.server.meta.user;

import androidx.annotation.Keep;

@Keep
public class CheckOccupied {
    public boolean isOccupied = false;
    public boolean isBindable = true;
    public String unbindableReason = "";
}
