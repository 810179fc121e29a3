/*
 * A dynamic config document with a version, a base config and a patch config. Gson maps the
 * _version and conf keys onto version and base, and patch keeps its own name.
 */
package com.weltatix.jike.data.neo.server.meta.dynamicconfig;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class DcManifest {

    @SerializedName("_version")
    public String version;
    @SerializedName("conf")
    public DcConfig base;
    public DcConfig patch;

}
