/*
 * Successful upgrade-check response with availability, download details, release notes, a force
 * flag and a checksum; toString renders it as JSON through the located serializer.
 */
package com.weltatix.jike.data.other;

import app.services.ServiceLocator;

import com.weltatix.jike.network.domain.SuccessResponseDto;

public class UpgradeResponseDto extends SuccessResponseDto {
    public boolean hasUpdate;
    public String downloadUrl;
    public String availableVersion;
    public String releaseNotes;
    public boolean forceUpdate;
    public String md5;

    @Override
    public String toString() {
        return ServiceLocator.getJson().toJson(this);
    }
}
