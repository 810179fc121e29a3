/*
 * Holds the file URL returned by a Qiniu upload.
 */
package com.weltatix.jike.model.response.thirdparty;

public class QiniuResponse {
    public String fileUrl;
}
