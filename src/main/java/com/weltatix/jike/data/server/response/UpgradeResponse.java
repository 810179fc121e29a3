/*
 * Carries the server's answer to an update check: whether a newer version exists, where to
 * download it, its notes, a checksum and a force flag. toString renders these fields as JSON.
 */
package com.weltatix.jike.data.server.response;

import app.services.ServiceLocator;

import androidx.annotation.Keep;

import com.weltatix.jike.core.domain.ServerResponse;
@Keep
public class UpgradeResponse extends ServerResponse {

    public boolean hasUpdate;
    public String availableVersion;
    public String downloadUrl;
    public String releaseNotes;
    public String md5;
    public boolean forceUpdate;

    @Override
    public String toString() {
        return ServiceLocator.getJson().toJson(this);
    }
}
