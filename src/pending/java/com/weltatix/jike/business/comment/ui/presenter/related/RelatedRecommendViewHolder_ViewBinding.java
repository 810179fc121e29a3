/*
 * Connects a RelatedRecommendViewHolder to its row. The content and title texts and a
 * SingleMultiMediaLayout are found by id and stored, and unbind clears the holder reference and
 * the three fields. The class is not declared final, so a subclass binding may extend it, as the
 * topic bindings do.
 */
package com.weltatix.jike.business.comment.ui.presenter.related;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.SingleMultiMediaLayout;

public class RelatedRecommendViewHolder_ViewBinding implements Unbinder {
    private RelatedRecommendViewHolder target;

    public RelatedRecommendViewHolder_ViewBinding(RelatedRecommendViewHolder target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.layMedia = Utils.findRequiredViewAsType(source, R.id.lay_media, "field 'layMedia'", SingleMultiMediaLayout.class);
    }

    @Override
    public void unbind() {
        RelatedRecommendViewHolder target = this.target;
        // Throws on a second call, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.tvTitle = null;
        target.layMedia = null;
    }
}
