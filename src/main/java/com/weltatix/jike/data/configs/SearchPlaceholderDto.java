/*
 * Holds per-tab search box placeholder texts.
 */
package com.weltatix.jike.data.configs;

public class SearchPlaceholderDto {

    /**
     * 发现页placeholder
     */
    public String discoverTab = "搜搜你感兴趣的";
    /**
     * 关注页placeholder
     */
    public String subscribeTab = "搜搜你感兴趣的";
    /**
     * 推荐页placeholder
     */
    public String recommendTab = "搜搜你感兴趣的";
}
