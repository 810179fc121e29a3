/*
 * List response whose items are bot search results.
 */
package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.network.domain.ListResponseDto;

public class BotSearchResultResponseDto extends ListResponseDto<BotSearchResultDto> {
}
