/*
 * Binds ListResponseDto's element type to UserDto in a concrete, named class.
 */
package com.weltatix.jike.data.user;

import com.weltatix.jike.network.domain.ListResponseDto;

public class UserListResponseDto extends ListResponseDto<UserDto> {
}
