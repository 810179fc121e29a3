/*
 * Extends SearchStartPageFragment_ViewBinding for a SearchHistoryFlowFragment. The parent binds
 * layContainer, and then this constructor binds the history section, the FlowLayout containers for
 * suggestions and history, a suggestion title and a close icon. Its unbind clears these five
 * fields and then calls the parent's unbind, which clears layContainer.
 */
package com.weltatix.jike.business.search.ui.startpage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.widget.view.FlowLayout;

public final class SearchHistoryFlowFragment_ViewBinding extends SearchStartPageFragment_ViewBinding {
    private SearchHistoryFlowFragment target;

    public SearchHistoryFlowFragment_ViewBinding(SearchHistoryFlowFragment target, View source) {
        // The parent sets layContainer before these five lookups run.
        super(target, source);
        this.target = target;

        target.laySearchHistory = Utils.findRequiredViewAsType(source, R.id.lay_search_history, "field 'laySearchHistory'", ViewGroup.class);
        target.layContainerSuggestion = Utils.findRequiredViewAsType(source, R.id.lay_container_suggestion, "field 'layContainerSuggestion'",
                FlowLayout.class);
        target.layContainerHistory = Utils.findRequiredViewAsType(source, R.id.lay_container_history, "field 'layContainerHistory'",
                FlowLayout.class);
        target.tvSuggestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_suggestion_title, "field 'tvSuggestionTitle'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        SearchHistoryFlowFragment target = this.target;
        // This check runs before super.unbind, so a second call fails here and never reaches the
        // parent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.laySearchHistory = null;
        target.layContainerSuggestion = null;
        target.layContainerHistory = null;
        target.tvSuggestionTitle = null;
        target.ivClose = null;

        // Runs last so that the parent's own check and its clearing of layContainer follow the
        // subclass fields.
        super.unbind();
    }
}
