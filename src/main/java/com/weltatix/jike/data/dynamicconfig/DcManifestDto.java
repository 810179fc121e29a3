/*
 * Config manifest; Gson maps the JSON key "_version" to version and "conf" to base, and fills
 * patch by its field name.
 */
package com.weltatix.jike.data.dynamicconfig;

import com.google.gson.annotations.SerializedName;

public class DcManifestDto {

    @SerializedName("_version")
    public String version;
    @SerializedName("conf")
    public DcConfigDto base;
    public DcConfigDto patch;

}
