/*
 * Shows one guide category as a picture, a name and a check box with a mask over it, and keeps the
 * category's checked flag in step with the box. bindData fills the row and wires the check
 * listener to the bound category. A tap on the row toggles the box, which fires that listener, and
 * then updates the mask.
 */
package com.weltatix.jike.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.weltatix.jike.R;
import com.weltatix.jike.model.bean.GuideCategory;
import com.weltatix.jike.view.holder.BaseViewHolder;

public class GuideCategoryAdapter$ViewHolder extends BaseViewHolder<GuideCategory> {
    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.cb_select)
    CheckBox cbSelect;
    @Bind(R.id.mask)
    View mask;
    final GuideCategoryAdapter adapter;

    public GuideCategoryAdapter$ViewHolder(GuideCategoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }

    @Override
    public void setListeners() {
        this.itemView.setOnClickListener(view -> onItemClick(view));
    }

    final void onItemClick(View view) {
        // Toggling fires the listener set in bindData, which writes the new state into the bound
        // category.
        this.cbSelect.toggle();
        // Visibility 8 is View.GONE and 0 is View.VISIBLE, so a checked row hides its mask and an
        // unchecked row shows it.
        this.mask.setVisibility(this.cbSelect.isChecked() ? 8 : 0);
    }

    @Override
    public void bindData(GuideCategory category, int position) {
        this.ivPic.setImageResource(category.getPicId());
        this.tvName.setText(category.getName());
        // Detach the listener of a previously bound category before changing the check state
        this.cbSelect.setOnCheckedChangeListener(null);
        this.cbSelect.setChecked(category.isChecked());
        this.mask.setVisibility(this.cbSelect.isChecked() ? 8 : 0);
        // Set only after setChecked, so the state loaded from the category is not written back,
        // and without the reset above a recycled row would write into its previous category.
        this.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(category, buttonView, isChecked));
    }

    static void onCheckChanged(GuideCategory category, CompoundButton view, boolean isChecked) {
        category.setIsChecked(isChecked);
    }
}
