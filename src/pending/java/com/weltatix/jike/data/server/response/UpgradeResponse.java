package com.weltatix.jike.data.server.response;

import androidx.annotation.Keep;

import com.weltatix.jike.core.json.JsonUtils;
import com.weltatix.jike.core.domain.SuccessResponse;

@Keep
public class UpgradeResponse extends SuccessResponse {

    public boolean hasUpdate;
    public String availableVersion;
    public String downloadUrl;
    public String releaseNotes;
    public String md5;
    public boolean forceUpdate;

    /**
     * Serializes every field to JSON, so logged output shows the whole upgrade payload.
     */
    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
