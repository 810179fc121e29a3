/*
 * List response whose items are typed as NotificationDto.
 */
package com.weltatix.jike.data.notification;

import com.weltatix.jike.network.domain.ListResponseDto;

public class NotificationListResponseDto extends ListResponseDto<NotificationDto> {
}
