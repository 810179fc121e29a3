/*
 * Inflates one list row for a multi-step menu and fills it from a MenuItemData: an optional tinted
 * icon beside the text and an optional hint line. Views are bound only after inflation outside
 * edit mode, so setData needs an instance built that way.
 */
package com.weltatix.jike.view.widget.multistep;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.core.da.view.DrawableDaTextView;
import com.weltatix.jike.core.util.DrawableUtils;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.ktx.common.TextViewUtils;

/**
 * 多部分动作 List 项
 */
public class MultiStepMenuItem extends FrameLayout {


    @BindView(R.id.tv_content)
    DrawableDaTextView tvContent;

    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.tv_hint)
    TextView tvHint;

    public MultiStepMenuItem(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_multi_step_menu_item, this);
        // In the layout editor binding is skipped and the fields stay null.
        if (isInEditMode()) {
            return;
        }
        ButterKnife.bind(this);
    }

    void setData(MenuItemData data) {
        // Only a positive resource id loads an icon; a tint colour of 0 keeps the drawable's own
        // colours.
        if (data.iconRes > 0) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), data.iconRes);
            if (data.tintColor != 0) {
                drawable = DrawableUtils.tint(drawable, data.tintColor);
            }
            if (drawable != null) {
                TextViewUtils.setCompoundDrawable(tvContent, drawable,
                        (Integer) ResourceUtils.getDimensionPixelSize(R.dimen.multi_step_menu_item_drawable_size));
            }
        }

        tvContent.setText(data.text);
        // The hint is only ever made visible here, never hidden, so an empty hint leaves the
        // visibility the layout or an earlier call set.
        if (!TextUtils.isEmpty(data.hint)) {
            tvHint.setVisibility(VISIBLE);
            tvHint.setText(data.hint);
        }
    }
}
