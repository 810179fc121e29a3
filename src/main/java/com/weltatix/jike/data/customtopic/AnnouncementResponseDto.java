/*
 * List response whose items are announcements.
 */
package com.weltatix.jike.data.customtopic;

import com.weltatix.jike.network.domain.ListResponseDto;

public class AnnouncementResponseDto extends ListResponseDto<AnnouncementDto> {
}
