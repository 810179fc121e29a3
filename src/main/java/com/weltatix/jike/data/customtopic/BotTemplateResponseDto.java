/*
 * List response whose items are bot templates.
 */
package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.network.domain.ListResponseDto;

public class BotTemplateResponseDto extends ListResponseDto<BotTemplateDto> {
}
