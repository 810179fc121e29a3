/*
 * Picture-upload response; Gson maps the JSON field pic_id onto picId.
 */
package com.weltatix.jike.data.thirdparty;

import com.google.gson.annotations.SerializedName;
import com.weltatix.jike.data.JsonType;

@JsonType
public class WeiboUploadPicResponse {

    @SerializedName("pic_id")
    public String picId;
}
