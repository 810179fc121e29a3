/*
 * Wraps the list of PageMe entries, empty when the JSON has none.
 */
package com.weltatix.jike.library.data.server.meta.configs;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class PageMeEntries {
    public List<MeEntry> entries = new ArrayList<>();
}
