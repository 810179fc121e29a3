package com.weltatix.jike.util.span;

import android.widget.TextView;

import functional.BiConsumer;
import highlight.HighlightOption;

/**
 * Written from its caller (the secretary chat's text row): how TextFormatUtils marks the links of a TextView's text,
 * in the colour given as a resource, each link clickable; onLinkClick hears the shown text and the link.
 */
public class TextSpanBuilder extends HighlightOption {
    public final TextView view;

    public TextSpanBuilder(TextView view, int colorRes) {
        super(view, colorRes);
        this.view = view;
    }

    public TextSpanBuilder onLinkClick(BiConsumer<String, String> onClick) {
        setOnClick(onClick);
        return this;
    }

    public TextSpanBuilder build() {
        return this;
    }
}
