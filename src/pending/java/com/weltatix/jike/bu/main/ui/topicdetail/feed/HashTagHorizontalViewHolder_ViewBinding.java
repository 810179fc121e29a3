/*
 * Adds a titleDivider view to the simple horizontal view holder binding for
 * HashTagHorizontalViewHolder, looking it up after the superclass has bound its fields.
 */
package com.weltatix.jike.bu.main.ui.topicdetail.feed;

import android.view.View;

import butterknife.internal.Utils;

import com.weltatix.jike.bu.feed.ui.horizontal.SimpleHorizontalViewHolder_ViewBinding;

public final class HashTagHorizontalViewHolder_ViewBinding extends SimpleHorizontalViewHolder_ViewBinding {
    /**
     * Holds the target with its concrete type; unbind is inherited.
     */
    private HashTagHorizontalViewHolder target;

    public HashTagHorizontalViewHolder_ViewBinding(HashTagHorizontalViewHolder target, View view) {
        super(target, view);
        this.target = target;
        target.titleDivider = Utils.findRequiredView(view, 2131363129, "field 'titleDivider'");
    }
}
