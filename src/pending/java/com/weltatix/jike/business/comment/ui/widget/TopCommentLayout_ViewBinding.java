/*
 * Connects a TopCommentLayout to its child views. The like-count text, a SliceTextView for the
 * comment body and a GridPicItemView are found by id and stored in the layout's fields, and unbind
 * clears them.
 */
package com.weltatix.jike.business.comment.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.grid.GridPicItemView;
import io.belvinor.android.widget.slicetext.SliceTextView;

public final class TopCommentLayout_ViewBinding implements Unbinder {
    private TopCommentLayout target;

    public TopCommentLayout_ViewBinding(TopCommentLayout target, View source) {
        this.target = target;

        // The field is tvLikeCount but the id is tv_comment_like_count; the lookup goes by the id
        // alone.
        target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_like_count, "field 'tvLikeCount'", TextView.class);
        target.stvCommentContent = Utils.findRequiredViewAsType(source, R.id.stv_comment_content, "field 'stvCommentContent'", SliceTextView.class);
        target.layPicGrid = Utils.findRequiredViewAsType(source, R.id.lay_pic_grid, "field 'layPicGrid'", GridPicItemView.class);
    }

    @Override
    public void unbind() {
        TopCommentLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLikeCount = null;
        target.stvCommentContent = null;
        target.layPicGrid = null;
    }
}
