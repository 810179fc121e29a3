/*
 * Topic list response that also carries an isPrivate flag.
 */
package com.weltatix.jike.data.topic;

import com.weltatix.jike.network.domain.ListResponseDto;

/**
 * dto
 */

public class TopicListResponseDto extends ListResponseDto<TopicDto> {

    public boolean isPrivate;

}
