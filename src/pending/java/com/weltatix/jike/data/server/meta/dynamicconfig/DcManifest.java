/*
 * Pairs a base config, read from the JSON key "conf", with a patch config and a version string
 * read from "_version".
 */
package com.weltatix.jike.data.server.meta.dynamicconfig;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class DcManifest {
    @SerializedName("conf")
    public DcConfig base;
    public DcConfig patch;

    @SerializedName("_version")
    public String version;
}
