/*
 * Extends UgcViewHolder_ViewBinding for OriginalPostViewHolder and adds one optional top-comment
 * layout. The super constructor binds the shared fields first. unbind clears layTopComment and
 * then delegates to super, which keeps its own target and runs its own one-shot check.
 */
package com.weltatix.jike.bu.feed.ui.card.post.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.comment.ui.widget.TopCommentLayout;

public class OriginalPostViewHolder_ViewBinding extends UgcViewHolder_ViewBinding {
    private OriginalPostViewHolder target;

    public OriginalPostViewHolder_ViewBinding(OriginalPostViewHolder target, View source) {
        super(target, source);
        this.target = target;

        // This is an optional lookup: layTopComment is null when the layout has no lay_top_comment
        // view, but a view of another class still throws.
        target.layTopComment = Utils.findOptionalViewAsType(source, R.id.lay_top_comment, "field 'layTopComment'", TopCommentLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OriginalPostViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layTopComment = null;

        super.unbind();
    }
}
