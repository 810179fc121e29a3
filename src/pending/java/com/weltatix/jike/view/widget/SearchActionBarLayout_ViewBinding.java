/*
 * Fills the search bar's view fields from the given root by id when constructed; each lookup is
 * required, so a missing id stops construction with an exception naming the field, and unbind
 * leaves the fields set.
 */
package com.weltatix.jike.view.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltatix.jike.R;

public final class SearchActionBarLayout_ViewBinding implements Unbinder {
    private SearchActionBarLayout target;

    public SearchActionBarLayout_ViewBinding(SearchActionBarLayout searchActionBarLayout, View view) {
        this.target = searchActionBarLayout;
        searchActionBarLayout.layAnimContent = Utils.findRequiredView(view, R.id.lay_anim_content, "field 'layAnimContent'");
        searchActionBarLayout.btnBack = Utils.findRequiredView(view, R.id.btn_back, "field 'btnBack'");
        // Typed lookups also check the found view's class, so an id bound to a non-EditText view
        // fails here rather than at first use.
        searchActionBarLayout.etInputField = Utils.findRequiredViewAsType(view, R.id.et_input_field, "field 'etInputField'", EditText.class);
        searchActionBarLayout.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        searchActionBarLayout.ivClear = Utils.findRequiredViewAsType(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    }

    public void unbind() {
    }
}
