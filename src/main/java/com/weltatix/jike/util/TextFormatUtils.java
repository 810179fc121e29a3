package com.weltatix.jike.util;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;

import app.util.ClipboardHelper;
import com.weltatix.jike.util.span.TextSpanBuilder;

import java.util.regex.Pattern;

/**
 * Written from its caller (the secretary chat's text row): marks the links in a TextView's text as
 * TextFormatter.highlightMatches does, clickable.
 */
public final class TextFormatUtils {

    private TextFormatUtils() {
    }

    /** Marks the web addresses in the text; false when it holds none. */
    public static boolean applyUrls(TextSpanBuilder builder) {
        return apply(builder, ClipboardHelper.highlightPatterns());
    }

    /** Marks the links in the text, each click told to the builder's listener; false when it holds none. */
    public static boolean applyLinks(TextSpanBuilder builder) {
        return apply(builder, ClipboardHelper.linkPattern());
    }

    private static boolean apply(TextSpanBuilder builder, Pattern pattern) {
        SpannableStringBuilder text = TextFormatter.highlightMatches(builder, builder.view.getText().toString(), pattern);
        if (text == null) {
            return false;
        }
        builder.view.setText(text);
        builder.view.setMovementMethod(LinkMovementMethod.getInstance());
        return true;
    }
}
