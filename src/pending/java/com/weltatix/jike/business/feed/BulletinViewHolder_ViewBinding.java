/*
 * Binds and releases the five views of BulletinViewHolder. The constructor looks each id up in the
 * source view, with typed lookups for the picture and text views, and stores the results on the
 * target. unbind nulls those same fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.weltatix.jike.business.feed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.RatioImageView;

public class BulletinViewHolder_ViewBinding<T extends BulletinViewHolder> implements Unbinder {
    protected T target;

    public BulletinViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", RatioImageView.class);
        target.mIvClose = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'mTvButton'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mIvPicture = null;
        target.mIvClose = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mTvButton = null;

        // Clearing target is what makes any later unbind call fail the null check above.
        this.target = null;
    }
}
