/*
 * Flags for whether a phone number is taken and can be bound; unbindableReason starts empty, not
 * null.
 */
package com.weltatix.jike.data.user;

public class MobilePhoneOccupiedDto {

    public boolean isOccupied;
    public boolean isBindable;
    public String unbindableReason = "";
}
