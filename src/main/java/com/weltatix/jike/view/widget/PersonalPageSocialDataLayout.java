/*
 * Compound view that shows one social count next to its label on the personal page. The three
 * constructors chain into initLayout. initLayout inflates the child layout into this view, binds
 * the two TextViews and then applies the label attribute from XML. Afterwards, setNumber and
 * setLabel change the texts. Both rely on initLayout having bound the views, so they must not run
 * before construction finishes.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.styleable.ViewStyleables;

import java.util.Locale;

/**
 * Description：个人主页社交数据组件
 */

public class PersonalPageSocialDataLayout extends GradualRelativeLayout {

    /**
     * 社交数据字符串
     */
    @BindView(R.id.tv_number)
    TextView tvNumber;

    /**
     * 社交数据标签，比如：关注、粉丝
     */
    @BindView(R.id.tv_label)
    TextView tvLabel;

    public PersonalPageSocialDataLayout(Context context) {
        this(context, null);
    }

    public PersonalPageSocialDataLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalPageSocialDataLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        // Inflation must come first, because both lookups below search the children it adds for
        // tv_number and tv_label; without it the fields could not be found.
        inflate(getContext(), R.layout.layout_personal_page_social_data, this);
        // In the layout editor the views are found directly with findViewById; at run time
        // ButterKnife binds them instead.
        if (isInEditMode()) {
            tvNumber = (TextView) findViewById(R.id.tv_number);
            tvLabel = (TextView) findViewById(R.id.tv_label);
        } else {
            ButterKnife.bind(this);
        }
        // Reads this view's declared attributes from XML; the TypedArray is returned with recycle
        // once the loop ends.
        TypedArray a = context.obtainStyledAttributes(attrs, ViewStyleables.PersonalPageSocialDataLayout);

        for (int i = 0; i < a.getIndexCount(); ++i) {
            // Only index 0 of the styleable is used, as the label text; any other index falls
            // through to default and is ignored.
            switch (a.getIndex(i)) {
                // label attribute
                case 0:
                    String string = a.getString(i);
                    tvLabel.setText(string);
                    break;
                default:
                    break;
            }
        }
        a.recycle();
    }

    /**
     * 设置数字
     */
    public void setNumber(int number) {
        String result = String.valueOf(number);
        //限制个人主页的数字在K
        if (number > 1000) {
            // Values above 1000 are shown in thousands with one decimal. For example, 1500 becomes
            // "1.5K" and 1001 becomes "1.0K", while exactly 1000 stays "1000", as do negatives.
            // Locale.US keeps the decimal separator a dot.
            result = String.format(Locale.US, "%.1fK", number / 1000.0f);
        }
        tvNumber.setText(result);
    }

    /**
     * 设置标签文字
     */
    public void setLabel(String label) {
        tvLabel.setText(label);
    }
}
