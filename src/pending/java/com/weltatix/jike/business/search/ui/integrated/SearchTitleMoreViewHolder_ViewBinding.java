/*
 * Binds the holder's icon, arrow and content views by id from the source view, and each lookup
 * fails if its view is missing. unbind nulls those fields and the stored target.
 */
package com.weltatix.jike.business.search.ui.integrated;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class SearchTitleMoreViewHolder_ViewBinding implements Unbinder {
    private SearchTitleMoreViewHolder target;

    public SearchTitleMoreViewHolder_ViewBinding(SearchTitleMoreViewHolder target, View source) {
        this.target = target;

        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mIvArrow = Utils.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchTitleMoreViewHolder target = this.target;
        // A second unbind throws, since the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
        target.mIvArrow = null;
        target.mTvContent = null;
    }
}
