/*
 * Binds the views of EditSchoolInfoActivity's search screen: container, search icon, toolbar
 * action, query input, clear button, searching progress bar and results list. The superclass
 * constructor runs first, so its views are bound before these.
 */
package com.weltatix.jike.business.personal.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgGenericActivity_ViewBinding;

public final class EditSchoolInfoActivity_ViewBinding extends RgGenericActivity_ViewBinding {
    private EditSchoolInfoActivity target;

    public EditSchoolInfoActivity_ViewBinding(EditSchoolInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
        target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
        target.mTvToolbarAction = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_action, "field 'mTvToolbarAction'", TextView.class);
        // The query field uses the et_input_field id, and the results list uses the generic
        // recycler_view id.
        target.mInput = Utils.findRequiredViewAsType(source, R.id.et_input_field, "field 'mInput'", EditText.class);
        target.mIvClearQuery = Utils.findRequiredViewAsType(source, R.id.iv_clear_query, "field 'mIvClearQuery'", ImageView.class);
        // Every lookup is required, so a layout missing any of these ids fails when the activity
        // is bound.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_searching, "field 'mProgressBar'", ProgressBar.class);
        target.mSchoolSearchRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mSchoolSearchRv'", RecyclerView.class);
    }
}
