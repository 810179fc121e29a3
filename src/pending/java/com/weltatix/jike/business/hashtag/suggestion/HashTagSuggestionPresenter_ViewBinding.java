/*
 * Binds the hash tag suggestion presenter's input field, suggestion container and suggestion list
 * from a source view, and clears them again on unbind.
 */
package com.weltatix.jike.business.hashtag.suggestion;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.HighlightEditText;

public final class HashTagSuggestionPresenter_ViewBinding implements Unbinder {
    private HashTagSuggestionPresenter target;

    public HashTagSuggestionPresenter_ViewBinding(HashTagSuggestionPresenter target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a wrong view type throws during
        // construction.
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", HighlightEditText.class);
        target.layHashTagSuggestion = Utils.findRequiredView(source, R.id.lay_hash_tag_suggestion, "field 'layHashTagSuggestion'");
        target.rvHashTagSuggestion = Utils.findRequiredViewAsType(source, R.id.rv_hash_tag_suggestion, "field 'rvHashTagSuggestion'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HashTagSuggestionPresenter target = this.target;
        // A second unbind throws, because the first one nulls target before it clears the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInput = null;
        target.layHashTagSuggestion = null;
        target.rvHashTagSuggestion = null;
    }
}
