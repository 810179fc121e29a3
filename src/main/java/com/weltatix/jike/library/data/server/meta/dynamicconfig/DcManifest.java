/*
 * Holds a dynamic config manifest: the base config, a patch and a version string.
 */
package com.weltatix.jike.library.data.server.meta.dynamicconfig;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class DcManifest {
    /**
     * The JSON key "conf" maps to base, and "_version" to version.
     */
    @SerializedName("conf")
    public DcConfig base;
    public DcConfig patch;
    @SerializedName("_version")
    public String version;
}
