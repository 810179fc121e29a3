/*
 * Debug screen that shows a preference entry passed in the data extra. When the value is a boolean
 * or an integer of 1 or less, it offers two buttons to overwrite it. showIntentData runs on create
 * and again for each new intent, so one instance reloads in place. It parses the key and value out
 * of the text and labels the buttons. A click writes the chosen value to the app preferences,
 * shows a toast, refreshes the text and sends a local refresh_spf broadcast. Opening and closing
 * both use a fade transition.
 */
package com.weltatix.jike.jwatcher.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.weltatix.jike.core.AppContext;
import com.weltatix.jike.core.function.Consumer;
import com.weltatix.jike.core.util.RxViews;
import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.jwatcher.WatcherR;
import com.weltatix.jike.jwatcher.global.util.GsonUtils;
import com.weltatix.jike.lib.toast.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SimpleDetailContentActivity extends AppCompatActivity {

    /**
     * Captures the bracketed key and value: "Key: [ sound ]" followed by a newline and "Value: [
     * true ]" yields sound and true. The spaces inside the brackets and the newline are required.
     */
    private static final Pattern PAIR_PATTERN = Pattern.compile("Key.*?\\[ (.*?) ]\nValue.*?\\[ (.*?) ]");
    TextView contentText;
    private ViewGroup buttonContainer;
    Button trueButton;
    Button falseButton;
    /**
     * True when the buttons stand for booleans and false for integers; the click handler reads it
     * at click time to pick the stored type.
     */
    boolean booleanMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(WatcherR.Anim.fade_in, WatcherR.Anim.fade_out);
        setContentView(WatcherR.Layout2.watcher_activity_simple_detail);

        showIntentData(getIntent());
    }

    private void showIntentData(Intent intent) {
        // A missing extra becomes an empty string, which never matches the pattern, so the buttons
        // stay hidden.
        String data = StringUtils.nullToEmpty(intent.getStringExtra("data"));

        contentText = (TextView) findViewById(WatcherR.Id.tv_content);
        contentText = (TextView) findViewById(WatcherR.Id.tv_content);
        buttonContainer = (ViewGroup) findViewById(WatcherR.Id.lay_btn_container);
        trueButton = (Button) findViewById(WatcherR.Id.btn_set_true);
        falseButton = (Button) findViewById(WatcherR.Id.btn_set_false);


        contentText.setText(data);

        Matcher matcher = PAIR_PATTERN.matcher(data);
        boolean find = matcher.find();
        find = find && matcher.groupCount() == 2;

        buttonContainer.setVisibility(find ? View.VISIBLE : View.GONE);

        if (find) {
            String key = matcher.group(1);
            String value = matcher.group(2);

            // Integers above 1 hide the buttons and stop here, so only values of 1 or less get the
            // two choices: 3 hides them, 0 shows them.
            if (GsonUtils.isInteger(value)) {
                if (Integer.valueOf(value) > 1) {
                    buttonContainer.setVisibility(View.GONE);
                    return;
                }
                // In integer mode the first button writes 0 and the second writes 1, the reverse
                // of what the field names suggest.
                trueButton.setText("0");
                falseButton.setText("1");
                booleanMode = false;
            } else if (GsonUtils.isBoolean(value)) {
                trueButton.setText("True");
                falseButton.setText("False");
                booleanMode = true;
            } else {
                buttonContainer.setVisibility(View.GONE);
            }

            // Stores the chosen value, shows it and tells listeners to reload the preferences
            Consumer<String> updateValue = newValue -> {
                AppContext.preferences().put(key, booleanMode ? (Object) Boolean.valueOf(newValue) : (Object) Integer.valueOf(newValue));
                ToastUtils.show(String.format("\u4fee\u6539 %s \u4e3a %s \u6210\u529f", key, newValue));
                contentText.setText(GsonUtils.formatEntry(key, newValue));
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("refresh_spf"));
            };

            // Each button passes its own label to updateValue, which parses it into the new value.
            RxViews.clicks(trueButton).e(o -> updateValue.accept(trueButton.getText().toString()));
            RxViews.clicks(falseButton).e(o -> updateValue.accept(falseButton.getText().toString()));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        showIntentData(intent);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(WatcherR.Anim.fade_in, WatcherR.Anim.fade_out);
    }


}
