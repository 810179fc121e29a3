/*
 * Text view that sends ordinary click listeners through a TextStyleHelper built from the XML
 * attributes. When tv_enable_last_line_extra is set, it gives itself a bottom margin equal to its
 * line spacing extra whenever the laid-out last line has no extra spacing below it.
 */
package com.weltatix.jike.widget.view.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.weltatix.jike.widget.R;

public class SaTextView extends AppCompatTextView implements SaClickable {

    private TextStyleHelper textHelper;
    private boolean enableLastLineExtra;

    public SaTextView(Context context) {
        this(context, null);
    }

    public SaTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textHelper = TextStyleHelper.create(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The simple break strategy is applied only from API 23, where setBreakStrategy
            // exists.
            setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SaTextView);
        enableLastLineExtra = typedArray.getBoolean(R.styleable.SaTextView_tv_enable_last_line_extra, false);
        typedArray.recycle();
    }


    @Override
    public void setOnClickListener(OnClickListener l) {
        // setSaClickListener is the one method here that installs a listener on the view directly;
        // this method hands the listener to the helper together with the view.
        textHelper.setOnClickListener(this, l);
    }

    @Override
    public void setSaClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    public void setSid(String sid) {
        textHelper.setSid(sid);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (enableLastLineExtra) {
            Paint.FontMetricsInt fm = getPaint().getFontMetricsInt();
            Layout layout = getLayout();
            // True when the last line's descent equals the font descent plus the bottom padding,
            // meaning no spacing was added under that line; for example, a descent of 6 with
            // padding 0 matches a line descent of 6.
            boolean lastLineExtra = layout != null && fm.descent + layout.getBottomPadding() == layout.getLineDescent(layout.getLineCount() - 1);
            if (lastLineExtra && getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
                int lineSpacingExtra = (int) getLineSpacingExtra();
                // The margin is changed in a posted task rather than during layout, and only when
                // it differs. The relayout it triggers then finds the margin already set and does
                // not post again.
                if (params.bottomMargin != lineSpacingExtra) {
                    post(() -> {
                        params.bottomMargin = lineSpacingExtra;
                        requestLayout();
                    });
                }
            }
        }
    }
}
