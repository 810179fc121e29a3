/*
 * Compound view that shows a count and a label on a personal page. The constructor inflates the
 * layout into itself, binds the two text views and takes an initial label from XML attributes.
 * setNumber and setLabel update the views afterwards.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout;

public class PersonalPageStatsCountLayout extends GradualRelativeLayout {

    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_label)
    TextView tvLabel;

    public PersonalPageStatsCountLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalPageStatsCountLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.layout_personal_page_social_data, this);
        // In the layout editor the views are looked up by id directly instead of through
        // ButterKnife.
        if (isInEditMode()) {
            tvNumber = (TextView) findViewById(R.id.tv_number);
            tvLabel = (TextView) findViewById(R.id.tv_label);
        } else {
            ButterKnife.bind(this);
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PersonalPageStatsCountLayout);
        for (int i = 0; i < ta.getIndexCount(); i++) {
            // getIndex returns a position within R.styleable.PersonalPageStatsCountLayout, so 0
            // selects the first attribute declared there, and its string becomes the label.
            int attr = ta.getIndex(i);
            if (attr == 0) {
                tvLabel.setText(ta.getString(i));
            }
        }
        // recycle hands the TypedArray back for reuse, so it must not be read after this line.
        ta.recycle();
    }

    public void setNumber(int count) {
        // Counts above 99999 are shown as 99999, so 123456 displays "99999"; negative values pass
        // through unchanged.
        tvNumber.setText(String.valueOf(Math.min(count, 99999)));
    }

    public void setLabel(String text) {
        tvLabel.setText(text);
    }
}
