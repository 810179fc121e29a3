/*
 * Fills Guide2Activity's bound view fields from the given source view after the superclass binding
 * has run. Each field uses ButterKnife's required-view lookup, which fails with the quoted field
 * label when the id is missing; the typed variant also checks the view class. mLayMale, mLayFemale
 * and mTvSkipGuide are plain View fields, so they use the untyped lookup.
 */
package com.weltatix.jike.business.main.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity_ViewBinding;
import com.weltatix.jike.view.widget.guide.GuideHobbyLayout;

public class Guide2Activity_ViewBinding extends JActivity_ViewBinding {
    /**
     * Holds the activity whose fields were filled.
     */
    private Guide2Activity target;

    public Guide2Activity_ViewBinding(Guide2Activity target, View source) {
        super(target, source);
        this.target = target;

        target.mLayChildRoot = Utils.findRequiredViewAsType(source, R.id.lay_child_root, "field 'mLayChildRoot'", ViewGroup.class);
        target.mTvStepNum1 = Utils.findRequiredViewAsType(source, R.id.tv_step_num_1, "field 'mTvStepNum1'", TextView.class);
        target.mTvStepNum2 = Utils.findRequiredViewAsType(source, R.id.tv_step_num_2, "field 'mTvStepNum2'", TextView.class);
        target.mTvStepText1 = Utils.findRequiredViewAsType(source, R.id.tv_step_text_1, "field 'mTvStepText1'", TextView.class);
        target.mTvStepText2 = Utils.findRequiredViewAsType(source, R.id.tv_step_text_2, "field 'mTvStepText2'", TextView.class);
        target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
        target.mLayContainer = Utils.findRequiredViewAsType(source, R.id.lay_container, "field 'mLayContainer'", ViewGroup.class);
        target.mLayMale = Utils.findRequiredView(source, R.id.lay_male, "field 'mLayMale'");
        target.mLayFemale = Utils.findRequiredView(source, R.id.lay_female, "field 'mLayFemale'");
        target.mLayHobby = Utils.findRequiredViewAsType(source, R.id.lay_hobby, "field 'mLayHobby'", GuideHobbyLayout.class);
        target.mTvSkipGuide = Utils.findRequiredView(source, R.id.tv_skip_guide, "field 'mTvSkipGuide'");
    }
}
