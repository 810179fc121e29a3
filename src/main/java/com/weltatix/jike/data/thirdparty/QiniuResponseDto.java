package com.weltatix.jike.data.thirdparty;

/**
 * Qiniu response dto
 */

public class QiniuResponseDto {

    /**
     * Both fields stay null unless the response sets them.
     */
    public String key;

    public String fileUrl;

}
