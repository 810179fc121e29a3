package com.weltatix.jike.core.util;

import android.view.View;

/** Finds a view under a root by id, typed as the caller needs it. */
public final class ViewFinder {

    private ViewFinder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, int id) {
        return (T) root.findViewById(id);
    }
}
