package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.util.JsonParser;
import com.weltatix.jike.core.domain.SuccessResponse;

@Keep
public class UpgradeResponse extends SuccessResponse {
    public boolean hasUpdate;
    public String downloadUrl;
    public String availableVersion;
    public String releaseNotes;
    public boolean forceUpdate;
    public String md5;

    /**
     * Prints every field as JSON through JsonParser, including downloadUrl and md5.
     */
    @Override
    public String toString() {
        return JsonParser.toJson(this);
    }

}
