/*
 * Weibo picture upload result, with picId read from the JSON key pic_id.
 */
package com.weltatix.jike.model.response.thirdparty;

import com.google.gson.annotations.SerializedName;

public class WeiboUploadPicResponse {
    @SerializedName("pic_id")
    public String picId;
}
