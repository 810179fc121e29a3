/*
 * Upload response payload holding the stored key and the resulting file URL.
 */
package com.weltatix.jike.data.thirdparty;

import com.weltatix.jike.data.JsonType;

@JsonType
public class QiniuResponse {

    public String key;

    public String fileUrl;
}
