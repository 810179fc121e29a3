/*
 * Response type whose single payload is the original update that was posted.
 */
package com.weltatix.jike.data.personalupdate;

import com.weltatix.jike.network.domain.SingleResponseDto;

public class PostPersonalUpdateResponseDto extends SingleResponseDto<PersonalUpdateOriginalPostDto> {
}
