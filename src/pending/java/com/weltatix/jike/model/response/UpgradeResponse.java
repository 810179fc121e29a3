/*
 * Carries the result of an upgrade check in public fields. The splash screen reads only hasUpdate,
 * and opens the upgrade page when it is true.
 */
package com.weltatix.jike.model.response;

import app.services.ServiceLocator;

import com.weltatix.jike.lib.util.GsonHelper;

public class UpgradeResponse {
    public String downloadUrl;
    public String availableVersion;
    public String md5;
    public String sha1;
    public boolean hasUpdate;
    public boolean forceUpdate;
    public String releaseNotes;

    @Override
    public String toString() {
        // Serializes every field to JSON, including downloadUrl and both hashes.
        return ServiceLocator.getJson().toJson(this);
    }

}
