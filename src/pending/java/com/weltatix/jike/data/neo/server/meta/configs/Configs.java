/*
 * Maps a configuration JSON object onto typed fields through Gson, taking every key from the
 * public constants so code that looks a key up by name and the field annotation share one
 * spelling. A missing key leaves its object field null; only flashScreens has a non-null default.
 */
package com.weltatix.jike.data.neo.server.meta.configs;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.weltatix.jike.library.data.server.meta.FlashScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * Keep preserves the class and field names that Gson's reflection relies on when the app is
 * shrunk.
 */
@Keep
public class Configs {

	public static final String CENTRAL_ENTRY = "centralEntry";
	public static final String FLASH_SCREEN = "flashScreen";
	public static final String CDN_MONITOR_CONFIG = "cdnMonitorConfig";
	public static final String SEARCH_SUGGESTION_WORDS = "searchSuggestionWords";
	public static final String SEARCH_PLACEHOLDER = "searchPlaceholder";

	@SerializedName(value = CENTRAL_ENTRY)
	public CentralEntry centralEntry;

	@SerializedName(value = SEARCH_SUGGESTION_WORDS)
	public SearchSuggestion searchSuggestionWords;

	@SerializedName(value = SEARCH_PLACEHOLDER)
	public SearchPlaceholder searchPlaceholder;

	/**
	 * The singular "flashScreen" key holds a list. It defaults to an empty list when the key is
	 * omitted.
	 */
	@SerializedName(value = FLASH_SCREEN)
	public List<FlashScreen> flashScreens = new ArrayList<>();

	@SerializedName(value = CDN_MONITOR_CONFIG)
	public CdnMonitorConfig cdnMonitorConfig;
}
