/*
 * Gives ListResponse a concrete SearchRelatedSuggestion element type as its own named class, kept
 * from shrinking.
 */
package com.weltatix.jike.library.data.server.response;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.domain.ListResponse;
import com.weltatix.jike.library.data.server.meta.SearchRelatedSuggestion;

@Keep
public class SearchRelatedSuggestionResponse extends ListResponse<SearchRelatedSuggestion> {
}
