/*
 * List response whose items are crawler test messages.
 */
package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.network.domain.ListResponseDto;

public class CrawlerTestMessageResponseDto extends ListResponseDto<CrawlerTestMessageDto>
{
}
