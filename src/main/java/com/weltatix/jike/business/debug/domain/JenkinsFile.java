/*
 * Holds one build file's metadata in public fields; @Keep stops code shrinking from removing or
 * renaming them.
 */
package com.weltatix.jike.business.debug.domain;

import androidx.annotation.Keep;

@Keep
public class JenkinsFile {
    // 名称
    public String name;
    public String type;
    // 下载地址
    public String url;

    // 内部版本号
    public String versionCode;

    // 渠道名
    public String channel;

    // 外部版本号
    public String version;

    // 编译时间戳
    public long ts;
}
