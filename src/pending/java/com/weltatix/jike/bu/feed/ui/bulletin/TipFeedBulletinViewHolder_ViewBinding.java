/*
 * Binds TipFeedBulletinViewHolder's image and text views, including its close icon and button,
 * from the item view, and releases them on unbind. Each lookup is required, so the constructor
 * throws at the first id that is absent or holds the wrong class, and the fields assigned before
 * it stay set. unbind nulls the stored target first, so a repeated call throws instead of running
 * twice.
 */
package com.weltatix.jike.bu.feed.ui.bulletin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class TipFeedBulletinViewHolder_ViewBinding implements Unbinder {
    private TipFeedBulletinViewHolder target;

    public TipFeedBulletinViewHolder_ViewBinding(TipFeedBulletinViewHolder target, View source) {
        this.target = target;

        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TipFeedBulletinViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.ivClose = null;
        target.tvButton = null;
    }
}
