/*
 * Describes a possible app update. AboutActivity reads hasUpdate first, then puts availableVersion
 * and releaseNotes into its confirm dialog. The digest strings md5 and sha1 travel with the other
 * fields, and toString prints all seven fields.
 */
package com.weltatix.jike.model.response;

public class UpdateResponse {
    public boolean hasUpdate;
    public String availableVersion;
    public boolean forceUpdate;
    public String downloadUrl;
    public String releaseNotes;
    public String md5;
    public String sha1;

    @Override
    public String toString() {
        return "UpdateResponse{" +
                "hasUpdate=" + hasUpdate +
                ", availableVersion='" + availableVersion + '\'' +
                ", forceUpdate=" + forceUpdate +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", releaseNotes='" + releaseNotes + '\'' +
                ", md5='" + md5 + '\'' +
                ", sha1='" + sha1 + '\'' +
                '}';
    }
}
