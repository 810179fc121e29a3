/*
 * Binds the single-item response wrapper to a PackageDto payload.
 */
package com.weltatix.jike.data.banner;

import com.weltatix.jike.network.domain.SingleResponseDto;

public class PackageResponseDto extends SingleResponseDto<PackageDto> {

}
