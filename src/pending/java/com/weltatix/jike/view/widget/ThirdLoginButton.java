/*
 * Builds a login button from a layout with a rounded, rippled container and a text view,
 * configured from the ThirdLoginButton styleable attributes. The icon, label and background color
 * are each applied only if set in XML. Click listeners go to the inner container rather than to
 * this layout.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.ResourceIds;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.lib.util.ViewUtils;
import com.weltatix.jike.widget.ripple.RippleHelper;
import com.weltatix.jike.widget.ripple.RippleOptions;
import com.weltatix.jike.widget.view.base.BaseLayout;

public class ThirdLoginButton extends BaseLayout {

    private View container;
    private TextView contentText;

    public ThirdLoginButton(Context context) {
        this(context, null);
    }

    public ThirdLoginButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThirdLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_third_login_button, this, true);

        // The same 8 dp corner radius is used for the ripple and the background, so the two line
        // up.
        int corner = DensityUtil.dp(8);
        container = findViewById(R.id.lay_container);
        contentText = (TextView) findViewById(R.id.tv_content);
        RippleHelper.apply(container, new RippleOptions(corner));

        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.ThirdLoginButton);
        // getIndexCount covers only attributes actually present, so unset ones keep the layout's
        // defaults. The cases are positions within the styleable array.
        for (int i = 0; i < a.getIndexCount(); i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0: {
                    Drawable drawable = a.getDrawable(attr);
                    if (drawable != null) {
                        // Fixed 30 dp square bounds are needed because setCompoundDrawables,
                        // unlike the intrinsic-bounds variant, uses the drawable's bounds as they
                        // are.
                        drawable.setBounds(0, 0, DensityUtil.dp(30), DensityUtil.dp(30));
                        contentText.setCompoundDrawables(drawable, null, null, null);
                    }
                    break;
                }
                case 1: {
                    contentText.setText(a.getString(attr));
                    break;
                }
                case 2: {
                    // Black is the fallback passed to getColor.
                    ViewUtils.setRoundBackground(container, a.getColor(attr, Color.BLACK), corner);
                    break;
                }
            }
        }
        // Recycling returns the TypedArray to the pool; it must not be read afterwards.
        a.recycle();
    }

    /**
     * Redirecting clicks to container makes the tap target the same rounded area that shows the
     * ripple.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        container.setOnClickListener(l);
    }
}
