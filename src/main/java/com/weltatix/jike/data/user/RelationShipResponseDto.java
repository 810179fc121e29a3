/*
 * Binds SingleResponseDto's type parameter to RelationShipDto in a concrete, named class.
 */
package com.weltatix.jike.data.user;

import com.weltatix.jike.network.domain.SingleResponseDto;

public class RelationShipResponseDto extends SingleResponseDto<RelationShipDto> {
}
