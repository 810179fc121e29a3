/*
 * Carries a single file URL string in a Qiniu-related response.
 */
package com.weltatix.jike.model.response;

public class QiniuResponse {
    public String fileUrl;
}
