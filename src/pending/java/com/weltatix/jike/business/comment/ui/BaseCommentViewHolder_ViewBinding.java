/*
 * Binds the common views of a comment row for this class and its subclasses: avatar, username,
 * sliced comment text, like icon, like count, like click area, time and picture grid. Subclass
 * bindings call this constructor first, so these eight fields are set before their own. unbind
 * clears only these eight.
 */
package com.weltatix.jike.business.comment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.grid.GridPicItemView;
import com.weltatix.jike.widget.view.poptext.PopTextView;
import io.belvinor.android.widget.slicetext.SliceTextView;

public class BaseCommentViewHolder_ViewBinding implements Unbinder {
    private BaseCommentViewHolder target;

    public BaseCommentViewHolder_ViewBinding(BaseCommentViewHolder target, View source) {
        this.target = target;

        target.ivCommentAvatar = Utils.findRequiredViewAsType(source, R.id.iv_comment_avatar, "field 'ivCommentAvatar'", ImageView.class);
        target.stvUsername = Utils.findRequiredViewAsType(source, R.id.stv_username, "field 'stvUsername'", TextView.class);
        // stv_comment_content is cast to SliceTextView and tv_comment_like_count to PopTextView.
        // Plain TextViews under those IDs would make the lookup throw.
        target.stvCommentContent = Utils.findRequiredViewAsType(source, R.id.stv_comment_content, "field 'stvCommentContent'", SliceTextView.class);
        target.ivLikeIcon = Utils.findRequiredViewAsType(source, R.id.iv_like_icon, "field 'ivLikeIcon'", ImageView.class);
        target.tvCommentLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_like_count, "field 'tvCommentLikeCount'", PopTextView.class);
        // lay_like_click_area is bound as a plain View with no cast, so any view type under that
        // ID is accepted.
        target.layLikeClickArea = Utils.findRequiredView(source, R.id.lay_like_click_area, "field 'layLikeClickArea'");
        target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
        target.layPicGrid = Utils.findRequiredViewAsType(source, R.id.lay_pic_grid, "field 'layPicGrid'", GridPicItemView.class);
    }

    @Override
    public void unbind() {
        BaseCommentViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields, so a repeated unbind throws instead of running
        // again, even when it is reached through a subclass binding.
        this.target = null;

        target.ivCommentAvatar = null;
        target.stvUsername = null;
        target.stvCommentContent = null;
        target.ivLikeIcon = null;
        target.tvCommentLikeCount = null;
        target.layLikeClickArea = null;
        target.tvCommentTime = null;
        target.layPicGrid = null;
    }
}
