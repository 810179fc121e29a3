/*
 * Response describing an app update: whether one exists or is forced, its version, notes, download
 * URL and md5. toString delegates to ReflectiveToString.
 */
package com.weltatix.jike.data.other;

import com.weltatix.jike.core.util.ReflectiveToString;
import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.BaseResponse;

@JsonType
public class UpgradeResponse extends BaseResponse {

    public boolean forceUpdate;
    public boolean hasUpdate;
    public String availableVersion;
    public String releaseNotes;
    public String downloadUrl;
    public String md5;

    @Override
    public String toString() {
        return ReflectiveToString.reflect(this);
    }
}
