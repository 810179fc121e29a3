/*
 * Message config mapping string keys to like-icon URL sets; the map starts out empty.
 */
package com.weltatix.jike.data.dynamicconfig;

import com.weltatix.jike.data.message.SelectIconUrlsDto;

import java.util.HashMap;
import java.util.Map;

public class DcMessageDto {
    public Map<String, SelectIconUrlsDto> likeIcons = new HashMap<>();
}
