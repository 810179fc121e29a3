/*
 * Holds an update-check result as public fields on top of the common server response: update and
 * force flags, download URL, offered version, release notes and an md5 value.
 */
package com.weltatix.jike.data.neo.server.response;

import app.services.ServiceLocator;

import android.support.annotation.Keep;

import com.weltatix.jike.core.util.JsonParser;
import com.weltatix.jike.core.domain.ServerResponse;
@Keep
public class UpgradeResponse extends ServerResponse {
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
        return ServiceLocator.getJson().toJson(this);
    }

}
