/*
 * Butter Knife binding for TipCardViewHolder. The constructor looks up five ids in the source view
 * and assigns each, type-checked, to the holder field of the same name. A missing view or a view
 * of the wrong type fails with a message naming the field. unbind drops the target and then nulls
 * those fields, returning early when already unbound.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class TipCardViewHolder_ViewBinding implements Unbinder {
    private TipCardViewHolder target;

    public TipCardViewHolder_ViewBinding(TipCardViewHolder target, View source) {
        this.target = target;

        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // Here iv_close must be an ImageView, whereas BulletinViewHolder binds the same id as a
        // plain View.
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
    }

    @Override
    public void unbind() {
        TipCardViewHolder target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target before the fields makes repeated unbind calls return at the null check.
        this.target = null;

        target.ivPic = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.ivClose = null;
        target.tvButton = null;
    }
}
