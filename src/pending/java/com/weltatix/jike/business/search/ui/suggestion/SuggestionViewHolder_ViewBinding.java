/*
 * Assigns a suggestion row's icon, content and reason views to the holder; unbind nulls them and
 * target, and calling unbind when target is already null throws IllegalStateException.
 */
package com.weltatix.jike.business.search.ui.suggestion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class SuggestionViewHolder_ViewBinding implements Unbinder {
    private SuggestionViewHolder target;

    public SuggestionViewHolder_ViewBinding(SuggestionViewHolder suggestionViewHolder, View view) {
        this.target = suggestionViewHolder;
        // The views are fetched from the row view passed in, and each must exist with the stated
        // type or the constructor throws.
        suggestionViewHolder.ivIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        suggestionViewHolder.tvContent = Utils.findRequiredViewAsType(view, R.id.tvContent, "field 'tvContent'", TextView.class);
        suggestionViewHolder.tvReason = Utils.findRequiredViewAsType(view, R.id.tv_reason, "field 'tvReason'", TextView.class);
    }

    public void unbind() {
        SuggestionViewHolder suggestionViewHolder = this.target;
        if (suggestionViewHolder != null) {
            this.target = null;
            suggestionViewHolder.ivIcon = null;
            suggestionViewHolder.tvContent = null;
            suggestionViewHolder.tvReason = null;
            // Returning here skips the throw below; this is the only normal exit.
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
