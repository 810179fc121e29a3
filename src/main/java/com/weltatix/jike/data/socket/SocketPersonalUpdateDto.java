/*
 * Socket payload naming the user who triggered a personal update.
 */
package com.weltatix.jike.data.socket;

import com.weltatix.jike.data.user.UserDto;

public class SocketPersonalUpdateDto {
    public UserDto actor;
}
