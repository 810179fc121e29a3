/*
 * Shows the text passed as the "data" extra. When that text contains a Key/Value entry, it also
 * offers two buttons that write a new value for the key into PreferenceStore. render runs from
 * both onCreate and onNewIntent. It reads the first entry, uses PreferenceValues to choose integer
 * or boolean mode, and wires both buttons to one callback. The callback stores the value, shows a
 * toast, reformats the text and sends a local "refresh_spf" broadcast. The booleanValue field
 * carries the chosen mode from render to the callback.
 */
package com.weltatix.jike.mod.watcher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.weltatix.jike.core.PreferenceStore;
import com.weltatix.jike.core.function.Callback;
import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.core.util.ViewObservables;
import com.weltatix.jike.lib.toast.Toasts;
import com.weltatix.jike.mod.watcher.R;
import com.weltatix.jike.mod.watcher.global.util.PreferenceValues;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SimpleDetailContentActivity extends AppCompatActivity {

	// Captures the key and the value of a "Key ... [ key ]\nValue ... [ value ]" entry
	private static final Pattern KEY_VALUE_PATTERN = Pattern.compile("Key.*?\\[ (.*?) ]\nValue.*?\\[ (.*?) ]");

	TextView contentView;

	private ViewGroup btnContainer;
	Button btnSetTrue, btnSetFalse;
	/**
	 * Written by render before the buttons are wired. True makes the callback parse the button
	 * text with Boolean.valueOf, false with Integer.valueOf.
	 */
	boolean booleanValue = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		setContentView(R.layout.watcher_activity_simple_detail);

		render(getIntent());
	}


	private void render(Intent intent) {
		String content = StringUtils.nonNull(intent.getStringExtra("data"));

		contentView = (TextView) findViewById(R.id.tv_content);
		contentView = (TextView) findViewById(R.id.tv_content);
		btnContainer = (ViewGroup) findViewById(R.id.lay_btn_container);
		btnSetTrue = (Button) findViewById(R.id.btn_set_true);
		btnSetFalse = (Button) findViewById(R.id.btn_set_false);

		contentView.setText(content);

		Matcher m = KEY_VALUE_PATTERN.matcher(content);
		// find() takes the first entry only. The key and the value must sit on consecutive lines,
		// with a space inside each bracket. For example, "Key: [ feed_limit ]\nValue: [ 20 ]"
		// gives key "feed_limit" and value "20".
		boolean AtsSettingData = m.find() && m.groupCount() == 2;
		btnContainer.setVisibility(AtsSettingData ? View.VISIBLE : View.GONE);
		if (AtsSettingData) {
			String key = m.group(1);
			String value = m.group(2);

			// The integer check runs first. In integer mode the buttons read "0" and "1", which
			// Integer.valueOf can parse. In boolean mode they read "True" and "False", and
			// Boolean.valueOf maps them case-insensitively to true and false.
			if (PreferenceValues.isInteger(value)) {
				btnSetTrue.setText("0");
				btnSetFalse.setText("1");
				booleanValue = false;
			}else if(PreferenceValues.isBoolean(value)) {
				btnSetTrue.setText("True");
				btnSetFalse.setText("False");
				booleanValue = true;
			} else {
				// A value that is neither integer nor boolean hides the buttons again.
				btnContainer.setVisibility(View.GONE);
			}

			Callback<String> setSettingOB = newValue -> {
				PreferenceStore.getInstance().put(key, booleanValue ? (Object) Boolean.valueOf(newValue) : (Object) Integer.valueOf(newValue));
				Toasts.show(String.format("\u4fee\u6539 %s \u4e3a %s \u6210\u529f", key, newValue));
				// Replaces the raw text with PreferenceValues' formatting of the key and its new
				// value.
				contentView.setText(PreferenceValues.format(key, newValue));
				// LocalBroadcastManager delivers the "refresh_spf" broadcast only within this
				// app's process.
				LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("refresh_spf"));
			};
			// Each button passes its own current label as the new value, so the label is also the
			// value that gets stored.
			ViewObservables.clicks(btnSetTrue)
						   .e(o -> setSettingOB.call(btnSetTrue.getText().toString()));
			ViewObservables.clicks(btnSetFalse).
							   e(o -> setSettingOB.call(btnSetFalse.getText().toString()));
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		render(intent);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

}
