package com.weltatix.jike.data.thirdparty;

/**
 * upload token response dto
 */

public class QiniuUptokenResponseDto {
    /**
     * This field stays null unless the response sets it.
     */
    public String uptoken;
}
