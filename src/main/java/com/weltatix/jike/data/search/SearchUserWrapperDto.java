/*
 * Holds the user list of one search row; the list stays null until it is assigned.
 */
package com.weltatix.jike.data.search;

import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.user.UserDto;

import java.util.List;

public class SearchUserWrapperDto extends BaseDto {

    public List<UserDto> data;

}
