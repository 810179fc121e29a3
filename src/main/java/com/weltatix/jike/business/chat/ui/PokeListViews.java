package com.weltatix.jike.business.chat.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Written from its caller (no version holds it; PokeListActivity): the pokes list's header and footer rows. No
 * version holds a layout or text for either, so the list has none (ConversationsFragment adds no header row for
 * null).
 */
public final class PokeListViews {

    private PokeListViews() {
    }

    public static View createHeaderView(Context context, ViewGroup root) {
        return null;
    }

    public static View createFooterView(Context context, ViewGroup root) {
        return null;
    }
}
