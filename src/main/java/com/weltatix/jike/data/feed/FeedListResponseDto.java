/*
 * Feed list response that also carries a toast message string.
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.network.domain.ListResponseDto;

public class FeedListResponseDto extends ListResponseDto<FeedDto> {
    //请求完成后 toast 中显示的文案
    public String toastMessage;
}
