/*
 * List response whose items are hobby tags. It adds no fields.
 */
package com.weltatix.jike.data.topic;

import com.weltatix.jike.data.discover.HobbyTagDto;
import com.weltatix.jike.network.domain.ListResponseDto;

public class HobbyTagResponseDto extends ListResponseDto<HobbyTagDto> {
}
