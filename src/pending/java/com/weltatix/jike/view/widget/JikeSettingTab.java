/*
 * A settings row that inflates layout_settings_tab into itself, binds its child views, and
 * configures them from XML attributes. The attributes cover the title, optional tip, icon,
 * divider, background and switch, or a value text shown in place of the switch. ButterKnife binds
 * the views at runtime, and findViewById binds them in the layout editor, so both paths fill the
 * same fields. After construction, the setters adjust the switch, divider and value text.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.attr.StyleableIds;
import com.weltatix.jike.util.ViewUtils;
import com.weltatix.jikelib.util.DensityUtils;

public class JikeSettingTab extends FrameLayout {

    @Bind(R.id.lay_settings)
    View mLaySettings;
    @Bind(R.id.iv_settings_icon)
    ImageView mIvSettingsIcon;
    @Bind(R.id.tv_settings_title)
    TextView mTvSettingsTitle;
    @Bind(R.id.tv_settings_tip)
    TextView mTvSettingsTip;
    @Bind(R.id.sw_settings)
    SwitchCompat mSwSettings;
    @Bind(R.id.tv_settings_text)
    TextView mTvSettingsValue;
    @Bind(R.id.iv_divider)
    ImageView mIvDivider;


    public JikeSettingTab(Context context) {
        this(context, null);
    }

    public JikeSettingTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JikeSettingTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Inflating and binding must come before the attribute loop, because every case writes to a
     * bound view.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_settings_tab, this, true);
        if (isInEditMode()) {
            bindViewsManually();
        } else {
            ButterKnife.bind(this);
        }
        // Only attributes that are actually set in XML are visited, through getIndexCount and
        // getIndex. The case numbers are indexes into StyleableIds.JikeSettingTab.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.JikeSettingTab);
        for (int i = 0; i < a.getIndexCount(); i++) {
            int key = a.getIndex(i);
            switch (key) {
                // A value string hides the switch and shows the value text in its place.
                case 0:
                    mSwSettings.setVisibility(GONE);
                    mTvSettingsValue.setVisibility(VISIBLE);
                    mTvSettingsValue.setText(a.getString(key));
                    break;
                case 2:
                    mTvSettingsTitle.setText(a.getString(key));
                    break;
                case 5:
                    mTvSettingsTip.setText(a.getString(key));
                    mTvSettingsTip.setVisibility(VISIBLE);
                    break;
                // An icon also widens the title's left margin to 17 dp. This cast requires the
                // title's parent to be a RelativeLayout.
                case 1:
                    mIvSettingsIcon.setImageDrawable(a.getDrawable(key));
                    mIvSettingsIcon.setVisibility(VISIBLE);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTvSettingsTitle.getLayoutParams();
                    lp.leftMargin = DensityUtils.dp(17f);
                    break;
                // True shows the switch and hides the value text, and false only hides the switch.
                // Whichever of this case and case 0 runs later decides the switch's visibility.
                case 4:
                    mSwSettings.setVisibility(a.getBoolean(key, false) ? VISIBLE : GONE);
                    if (a.getBoolean(key, false)) {
                        mTvSettingsValue.setVisibility(GONE);
                    }
                    break;
                case 6:
                    // Only true replaces the row background with list_item_selector. False leaves
                    // the layout's own background.
                    if (a.getBoolean(key, false)) {
                        ViewUtils.setBackground(mLaySettings, ContextCompat.getDrawable(getContext(), R.drawable.list_item_selector));
                    }
                    break;
                case 3:
                    mIvDivider.setVisibility(a.getBoolean(key, false) ? VISIBLE : GONE);
                    break;
                default:
            }
        }
        // After recycle the TypedArray must not be read again.
        a.recycle();
    }

    private void bindViewsManually() {
        mLaySettings = findViewById(R.id.lay_settings);
        mIvSettingsIcon = (ImageView) findViewById(R.id.iv_settings_icon);
        mTvSettingsTitle = (TextView) findViewById(R.id.tv_settings_title);
        mTvSettingsTip = (TextView) findViewById(R.id.tv_settings_tip);
        mSwSettings = (SwitchCompat) findViewById(R.id.sw_settings);
        mTvSettingsValue = (TextView) findViewById(R.id.tv_settings_text);
        mIvDivider = (ImageView) findViewById(R.id.iv_divider);
    }

    /**
     * While the switch is hidden this does nothing, so a row that shows a value text never changes
     * its switch state.
     */
    public void setChecked(boolean checked) {
        if (mSwSettings.getVisibility() == VISIBLE) {
            mSwSettings.setChecked(checked);
        }
    }

    /**
     * The listener is attached only if the switch is visible at call time. A switch hidden by
     * attributes never gets it, even if it is shown later.
     */
    public void setSwCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        if (mSwSettings.getVisibility() == VISIBLE) {
            mSwSettings.setOnCheckedChangeListener(listener);
        }
    }

    public void setDividerVisible(boolean visible) {
        mIvDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * This shows the value text without hiding the switch. If the switch is visible, both appear.
     */
    public void setSettingsValue(String settingsValue) {
        mTvSettingsValue.setVisibility(VISIBLE);
        mTvSettingsValue.setText(settingsValue);
    }


}
