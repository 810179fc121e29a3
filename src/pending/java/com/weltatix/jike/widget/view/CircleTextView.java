/*
 * Text view with fixed styling: at least 18dp in both directions, dark gray centered text at the
 * text_12 dimension, and a background colour resource from ct_color, defaulting to jike_yellow,
 * passed to FollowActions.circle.
 */
package com.weltatix.jike.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.weltatix.jike.core.util.DimenUtils;
import com.weltatix.jike.widget.R;

import io.belvinor.android.sdk.ktx.resource.ContextColorKt;
import io.belvinor.android.sdk.ktx.resource.ContextSizeKt;

public class CircleTextView extends AppCompatTextView {

    public CircleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        int minSize = ContextSizeKt.dp(this, 18);
        setMinWidth(minSize);
        setMinHeight(minSize);

        int textColor = ContextColorKt.color(context,R.color.text_dark_gray);
        setTextColor(textColor);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDimension(R.dimen.text_12));
        setGravity(Gravity.CENTER);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleTextView);
        // getResourceId yields the resource id, not a resolved colour, and that id is what
        // FollowActions.circle receives.
        int bgResId = typedArray.getResourceId(R.styleable.CircleTextView_ct_color, R.color.jike_yellow);
        typedArray.recycle();

        // In the layout editor preview the FollowActions call is skipped, so only the text styling
        // is applied there.
        if (isInEditMode()) {
            return;
        }
        FollowActions.circle(this, bgResId);
    }

}
