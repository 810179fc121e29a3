/*
 * A settings row that inflates its layout, binds seven views and configures them from styled
 * attributes: icon, title, tip, divider, and either a switch or a value text. A check listener set
 * through setSwCheckAction hears only user changes. setChecked marks its own changes so they are
 * filtered out, and a user change also cancels any toggle scheduled by toggleDelayed.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.weltatix.jike.R;
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout;
import com.weltatix.jike.core.util.DisplayUtils;

import io.reactivex.functions.Consumer;

/**
 * 设置界面的 tab
 */
public class JSettingTab extends GradualRelativeLayout {
	@BindView(R.id.lay_settings)
	View laySettings;
	@BindView(R.id.iv_settings_icon)
	ImageView ivSettingsIcon;
	@BindView(R.id.tv_settings_title)
	TextView tvSettingsTitle;
	@BindView(R.id.tv_settings_tip)
	TextView tvSettingsTip;
	@BindView(R.id.sw_settings)
	SwitchCompat swSettings;
	@BindView(R.id.tv_settings_text)
	TextView tvSettingsValue;
	@BindView(R.id.divider)
	View divider;

	public JSettingTab(Context context) {
		this(context, null);
	}

	public JSettingTab(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public JSettingTab(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		LayoutInflater.from(getContext()).inflate(R.layout.layout_settings_tab, this, true);

		if (isInEditMode()) {
			bindViews();
		} else {
			ButterKnife.bind(this);
		}
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.JSettingTab);
		for (int i = 0; i < array.getIndexCount(); i++) {
			int idx = array.getIndex(i);
			// Indexes follow the JSettingTab styleable: 0 shows a value text in place of the
			// switch, 1 an icon that pushes the title 17 dp right, 2 the title, 3 the divider, 4
			// the switch and 5 a tip. Both 0 and 4 change switch and value visibility, so the
			// result depends on which is applied last.
			switch (idx) {
				case 0:
					swSettings.setVisibility(GONE);
					tvSettingsValue.setVisibility(VISIBLE);
					tvSettingsValue.setText(array.getString(idx));
					break;
				case 1:
					ivSettingsIcon.setImageDrawable(array.getDrawable(idx));
					ivSettingsIcon.setVisibility(VISIBLE);
					((RelativeLayout.LayoutParams) tvSettingsTitle.getLayoutParams()).leftMargin = DisplayUtils.dpToPx(17f);
					break;
				case 2:
					tvSettingsTitle.setText(array.getString(idx));
					break;
				case 3:
					divider.setVisibility(array.getBoolean(idx, false) ? VISIBLE : GONE);
					break;
				case 4:
					swSettings.setVisibility(array.getBoolean(idx, false) ? VISIBLE : GONE);
					if (array.getBoolean(idx, false)) {
						tvSettingsValue.setVisibility(GONE);
					}
					break;
				case 5:
					tvSettingsTip.setText(array.getString(idx));
					tvSettingsTip.setVisibility(VISIBLE);
					break;
				default:
					break;
			}
		}
		array.recycle();
	}

	private void bindViews() {
		laySettings = findViewById(R.id.lay_settings);
		ivSettingsIcon = findViewById(R.id.iv_settings_icon);
		tvSettingsTitle = findViewById(R.id.tv_settings_title);
		tvSettingsTip = findViewById(R.id.tv_settings_tip);
		swSettings = findViewById(R.id.sw_settings);
		tvSettingsValue = findViewById(R.id.tv_settings_text);
		divider = findViewById(R.id.divider);
	}

	public void setTip(String tip) {
		tvSettingsTip.setText(tip);
	}

	/**
	 * Reads the switch state when it runs, so a delayed toggle flips whatever state the switch has
	 * at that moment.
	 */
	private final Runnable toggleAction = () -> setChecked(!swSettings.isChecked());
	private boolean ignoreCheckChange;

	public void setChecked(boolean checked) {
		// Only a visible switch whose state differs is changed, and the flag brackets the change
		// so the listener stream drops the event it fires.
		if (swSettings.getVisibility() == VISIBLE && checked != swSettings.isChecked()) {
			ignoreCheckChange = true;
			swSettings.setChecked(checked);
			ignoreCheckChange = false;
		}
	}

	public void toggleDelayed() {
		// The toggle runs after 250 ms unless a user change on the switch removes it first.
		postDelayed(toggleAction, 250);
	}

	public void disableSwitch() {
		swSettings.setEnabled(false);
	}

	public void setSwCheckAction(Consumer<Boolean> checkAction) {
		if (swSettings.getVisibility() == VISIBLE) {
			// skip(1) drops the current state emitted on subscription, so only later changes reach
			// checkAction; nothing subscribes while the switch is hidden.
			RxCompoundButton.checkedChanges(swSettings)
					.skip(1)
					.filter(value -> !ignoreCheckChange)
					.doOnNext(value -> removeCallbacks(toggleAction))
					.subscribe(checkAction);
		}
	}

	public void setDividerVisible(boolean visible) {
		divider.setVisibility(visible ? VISIBLE : GONE);
	}

	public void setSettingsValue(String value) {
		tvSettingsValue.setVisibility(VISIBLE);
		tvSettingsValue.setText(value);
	}

	public void setSwEnable(boolean enable) {
		if (swSettings.getVisibility() == VISIBLE) {
			swSettings.setEnabled(enable);
		}
	}

}
