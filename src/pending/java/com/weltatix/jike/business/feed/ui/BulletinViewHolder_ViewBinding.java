/*
 * Fills a BulletinViewHolder's picture, close button, title, content and button fields from the
 * source view, and clears them in unbind. The binding holds the target until unbind, which drops
 * that reference first and then nulls every field, so the holder must not touch these views
 * afterwards.
 */
package com.weltatix.jike.business.feed.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.RatioImageView;

public class BulletinViewHolder_ViewBinding implements Unbinder {
    private BulletinViewHolder target;

    /**
     * Each required lookup throws if the id is absent from the layout. The error names the field
     * given in the string.
     */
    public BulletinViewHolder_ViewBinding(BulletinViewHolder target, View source) {
        this.target = target;

        target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", RatioImageView.class);
        // The close view is looked up without a type argument, so no view class is checked for it.
        target.mIvClose = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'mTvButton'", TextView.class);
    }

    @Override
    public void unbind() {
        BulletinViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target before nulling the fields means a second unbind throws rather than
        // clearing again.
        this.target = null;

        target.mIvPicture = null;
        target.mIvClose = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mTvButton = null;
    }
}
