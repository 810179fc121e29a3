package com.weltatix.jike.util;

import com.weltatix.jike.core.util.ResourceUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Written for this project from its caller (view/holder/message MessageViewHolder): the highlights
 * of a message's text, the parts between the marks 『 and 』 (which the row colours).
 */
public final class HighlightUtils {
    private static final Pattern HIGHLIGHT = Pattern.compile("\u300e(.+?)\u300f");

    private HighlightUtils() {
    }

    public static boolean hasHighlight(String content) {
        return content != null && HIGHLIGHT.matcher(content).find();
    }

    /** Copies the highlights, a line each. */
    public static void copyHighlight(String content) {
        StringBuilder highlights = new StringBuilder();
        Matcher matcher = HIGHLIGHT.matcher(content);
        while (matcher.find()) {
            highlights.append(highlights.length() == 0 ? "" : "\n").append(matcher.group(1));
        }
        ResourceUtils.copyToClipboard(highlights);
    }
}
