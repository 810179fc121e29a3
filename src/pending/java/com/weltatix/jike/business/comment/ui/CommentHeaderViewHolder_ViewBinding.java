/*
 * Adds a gradual mask, an invalid-item notice and a view-source text to the comment row binding.
 * The super constructors first bind the base comment views and the optional divider and reply
 * views. A header row therefore needs every required ID from those levels plus these three.
 */
package com.weltatix.jike.business.comment.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class CommentHeaderViewHolder_ViewBinding extends CommentViewHolder_ViewBinding {
    private CommentHeaderViewHolder target;

    public CommentHeaderViewHolder_ViewBinding(CommentHeaderViewHolder target, View source) {
        super(target, source);

        this.target = target;

        target.gradualMask = Utils.findRequiredView(source, R.id.gradual_mask, "field 'gradualMask'");
        target.tvInvalid = Utils.findRequiredViewAsType(source, R.id.tv_invalid, "field 'tvInvalid'", TextView.class);
        target.tvViewSourceMsg = Utils.findRequiredViewAsType(source, R.id.tv_view_source_msg, "field 'tvViewSourceMsg'", TextView.class);
    }
}
