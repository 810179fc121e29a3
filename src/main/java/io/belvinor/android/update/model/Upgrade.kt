/*
 * Holds the result of an update check. Equality and hashing use only availableVersion, downloadUrl
 * and md5, so two results that differ only in the flags or release notes compare equal.
 */
package io.belvinor.android.update.model

import androidx.annotation.Keep

@Keep
@Suppress("unused")
class Upgrade {
    /**
     * 是否强制升级
     */
    var forceUpdate = false

    /**
     * 是否有更新
     */
    var hasUpdate = false

    /**
     * 可用版本号
     */
    var availableVersion: String? = null

    /**
     * 下载地址
     */
    var downloadUrl: String? = null

    /**
     * 安装包文件的 md5 签名
     */
    var md5: String? = null

    /**
     * 更新说明
     */
    var releaseNotes: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison, so an instance of a subclass never equals an Upgrade.
        if (other?.javaClass != javaClass) return false

        other as Upgrade

        if (availableVersion != other.availableVersion) return false
        if (downloadUrl != other.downloadUrl) return false
        if (md5 != other.md5) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same three fields as equals, so equal objects get equal hashes; a null field
        // contributes 0.
        var result = availableVersion?.hashCode() ?: 0
        result = 31 * result + (downloadUrl?.hashCode() ?: 0)
        result = 31 * result + (md5?.hashCode() ?: 0)
        return result
    }

}
