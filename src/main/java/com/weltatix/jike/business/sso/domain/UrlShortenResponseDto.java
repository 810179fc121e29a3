/*
 * Gson-mapped reply of a URL shortening call: a list of entries whose url_short key fills
 * shortUrl.
 */
package com.weltatix.jike.business.sso.domain;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UrlShortenResponseDto {

    public List<UrlShortenDto> urls = new ArrayList<>();

    public static class UrlShortenDto {
        @SerializedName("url_short")
        public String shortUrl;
    }

}
