package com.weltatix.jike.data.thirdparty;

import com.weltatix.jike.core.domain.SuccessResponseDto;

/**
 * response for shorten an url
 */
public class ShortenUrlResponseDto extends SuccessResponseDto {

    /**
     * The shortened address carried by this response.
     */
    public String url;

}
