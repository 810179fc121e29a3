/*
 * Binds SingleResponseDto's type parameter to MobilePhoneOccupiedDto in a concrete, named class.
 */
package com.weltatix.jike.data.user;

import com.weltatix.jike.network.domain.SingleResponseDto;

public class MobilePhoneOccupiedResponseDto extends SingleResponseDto<MobilePhoneOccupiedDto> {
}
