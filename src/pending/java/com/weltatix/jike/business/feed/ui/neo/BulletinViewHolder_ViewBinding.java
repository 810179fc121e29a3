/*
 * Butter Knife binding for BulletinViewHolder. The constructor looks up each @BindView id in the
 * source view and assigns it to the matching holder field. The required-view helpers fail with a
 * message naming the field when a view is missing or has the wrong type. unbind drops the target
 * and then nulls every field, returning early if already unbound.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.RatioImageView;

public class BulletinViewHolder_ViewBinding implements Unbinder {
    private BulletinViewHolder target;

    public BulletinViewHolder_ViewBinding(BulletinViewHolder target, View source) {
        this.target = target;

        target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", RatioImageView.class);
        // mIvClose is declared as a plain View, so no type is checked for it.
        target.mIvClose = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'mTvButton'", TextView.class);
    }

    @Override
    public void unbind() {
        BulletinViewHolder target = this.target;
        if (target == null) {
            return;
        }
        // The target reference is cleared first, so a second unbind call stops at the null check.
        this.target = null;

        target.mIvPicture = null;
        target.mIvClose = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mTvButton = null;
    }
}
