/*
 * Maps the configuration payload to Java fields. Each field's JSON key comes from the public
 * constant above it, so code that looks up a key by these constants matches what Gson reads and
 * writes.
 */
package com.weltatix.jike.data.configs;

import com.google.gson.annotations.SerializedName;
import com.weltatix.jike.data.other.FlashScreenDto;

import java.util.List;

public class ConfigsDto {

    /**
     * The JSON key is singular, though the field it names is the list flashScreens.
     */
    public static final String FLASH_SCREEN = "flashScreen";
    public static final String SEARCH_PLACEHOLDER = "searchPlaceholder";
    public static final String SEARCH_SUGGESTION_WORDS = "searchSuggestionWords";

    @SerializedName(value = FLASH_SCREEN)
    public List<FlashScreenDto> flashScreens;

    @SerializedName(value = SEARCH_PLACEHOLDER)
    public SearchPlaceholderDto searchPlaceholder;

    @SerializedName(value = SEARCH_SUGGESTION_WORDS)
    public SearchSuggestionDto searchSuggestionWords;
}
