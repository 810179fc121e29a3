/*
 * Binds SearchInteractTopicFragment's container and shadow views by id from the source view. The
 * shadow is found as a plain View because only its visibility is used. unbind clears both fields.
 */
package com.weltatix.jike.business.search.ui.interact;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public class SearchInteractTopicFragment_ViewBinding implements Unbinder {
    private SearchInteractTopicFragment target;

    public SearchInteractTopicFragment_ViewBinding(SearchInteractTopicFragment target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mContainer'", ViewGroup.class);
        target.mIvShadow = Utils.findRequiredView(source, R.id.iv_shadow, "field 'mIvShadow'");
    }

    @Override
    public void unbind() {
        SearchInteractTopicFragment target = this.target;
        // A second unbind throws because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mIvShadow = null;
    }
}
