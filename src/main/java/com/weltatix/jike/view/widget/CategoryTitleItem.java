/*
 * Row view showing an icon, a text label and an optional trailing arrow. The constructors inflate
 * the row layout into this view and bind its three child views. They then read one boolean
 * styleable attribute that both shows or hides the arrow and sets the inherited maskEnabled flag.
 * setIcon takes either a resource id or a URL, which FastGlide loads with a center crop and a
 * placeholder colour; setContent sets the label.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.fastglide.request.FastGlide;
import com.weltatix.jike.R;
import com.weltatix.jike.res.StyleableRes;

public class CategoryTitleItem extends GradualLinearLayout {

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    public CategoryTitleItem(Context context) {
        this(context, null, 0);
    }

    public CategoryTitleItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryTitleItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.layout_category_title, this);
        // In edit mode the three views are looked up with findViewById; otherwise ButterKnife
        // fills the same fields.
        if (isInEditMode()) {
            ivIcon = (ImageView) findViewById(R.id.iv_icon);
            tvContent = (TextView) findViewById(R.id.tv_content);
            ivMore = (ImageView) findViewById(R.id.iv_more);
        } else {
            ButterKnife.bind(this);
        }

        // Defaults to true, so without the attribute the arrow stays visible and the mask is
        // enabled.
        boolean mark = true;
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.CategoryTitleItem);
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                // Index 0 is the only styleable attribute read. It sets the arrow visibility and
                // maskEnabled together.
                case 0:
                    mark = a.getBoolean(attr, true);
                    ivMore.setVisibility(mark ? View.VISIBLE : View.GONE);
                    break;
            }
        }
        // The TypedArray is recycled once it has been read; maskEnabled is then set from the final
        // flag.
        a.recycle();
        maskEnabled = mark;
    }

    public void setIcon(int resId) {
        ivIcon.setImageResource(resId);
    }

    public void setIcon(String url) {
        FastGlide.with(getContext())
                .load(url)
                .centerCrop()
                .placeholder(R.color.image_placeholder)
                .into(ivIcon);
    }

    public void setContent(String text) {
        tvContent.setText(text);
    }
}
