/*
 * Binds a CategoryViewHolder's views from an inflated item view. The constructor looks up the
 * title item and three topic items by id and stores them on the holder, and unbind clears those
 * fields again.
 */
package com.weltatix.jike.business.category.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.CategoryTitleItem;
import com.weltatix.jike.view.widget.CategoryTopicItem;

public class CategoryViewHolder_ViewBinding implements Unbinder {
    private CategoryViewHolder target;

    public CategoryViewHolder_ViewBinding(CategoryViewHolder target, View source) {
        this.target = target;

        target.layTitle = Utils.findRequiredViewAsType(source, R.id.lay_title, "field 'layTitle'", CategoryTitleItem.class);
        // The list always has three entries in the order lay_topic_1, lay_topic_2, lay_topic_3, so
        // index 0 is the first topic slot.
        target.mTopicViews = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.lay_topic_1, "field 'mTopicViews'", CategoryTopicItem.class),
                Utils.findRequiredViewAsType(source, R.id.lay_topic_2, "field 'mTopicViews'", CategoryTopicItem.class),
                Utils.findRequiredViewAsType(source, R.id.lay_topic_3, "field 'mTopicViews'", CategoryTopicItem.class));
    }

    @Override
    public void unbind() {
        CategoryViewHolder target = this.target;
        // The target is nulled on the first call, so a second unbind throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layTitle = null;
        target.mTopicViews = null;
    }
}
