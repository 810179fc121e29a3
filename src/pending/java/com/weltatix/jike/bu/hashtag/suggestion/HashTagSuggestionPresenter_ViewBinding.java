/*
 * Wires the three views a hash-tag suggestion presenter reads into its package-visible fields, and
 * later detaches them so the presenter no longer holds the view tree.
 */
package com.weltatix.jike.bu.hashtag.suggestion;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.view.widget.HighlightEditText;

public final class HashTagSuggestionPresenter_ViewBinding implements Unbinder {
    private HashTagSuggestionPresenter target;

    @UiThread
    public HashTagSuggestionPresenter_ViewBinding(HashTagSuggestionPresenter target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent from source or the view
        // has the wrong class. A layout missing any of these therefore fails when the binding is
        // built, not on first use.
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", HighlightEditText.class);
        target.layHashTagSuggestion = Utils.findRequiredView(source, R.id.lay_hash_tag_suggestion, "field 'layHashTagSuggestion'");
        target.rvHashTagSuggestion = Utils.findRequiredViewAsType(source, R.id.rv_hash_tag_suggestion, "field 'rvHashTagSuggestion'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HashTagSuggestionPresenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes a second unbind throw instead of running
        // twice.
        this.target = null;

        target.etInput = null;
        target.layHashTagSuggestion = null;
        target.rvHashTagSuggestion = null;
    }
}
