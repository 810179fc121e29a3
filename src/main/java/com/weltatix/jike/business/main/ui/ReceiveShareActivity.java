/*
 * Receives content that another app shares through a send intent and turns shared text into a
 * search. onCreate reads the intent's action and MIME type, and passes text types to handleText
 * and image types to handleImage. Each handler reports whether it used the content. If nothing was
 * handled, a toast is shown and the home screen is launched; otherwise this activity only
 * finishes.
 */
package com.weltatix.jike.business.main.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.weltatix.jike.business.search.option.SearchOption;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.framework.BaseActivity;
import com.weltatix.jike.lib.framework.callback.LifecycleCallback;

/**
 * 接受分享的内容，并以此进行搜索
 */
public class ReceiveShareActivity extends BaseActivity implements LifecycleCallback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        boolean isHandled = false;
        // A null type skips both branches, so the content counts as unhandled. For example, SEND
        // with "text/plain" goes to handleText, while "image/png" goes to handleImage.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("text/")) {
                isHandled = handleText(intent);
            } else if (type.startsWith("image/")) {
                isHandled = handleImage(intent);
            }
        }
        if (!isHandled) {
            Toast.makeText(this, "暂时不支持此类型内容的搜索", Toast.LENGTH_SHORT).show();
            launch(HomeIntentFactory.create(this), 0L);
        } else {
            // The search was already opened by handleText, so this activity only closes itself.
            finish();
        }
    }

    private boolean handleText(Intent intent) {
        boolean isHandled;

        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        // A text share without EXTRA_TEXT returns false, which leads to the toast and the home
        // screen.
        if (text != null) {
            Navigator.open(this, SearchOption.builder()
                    .keyword(text)
                    .setFlag(true)
                    .build());
            isHandled = true;
        } else {
            isHandled = false;
        }
        return isHandled;
    }

    private boolean handleImage(Intent intent) {
        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (imageUri != null) {
            // shared images are not handled
        }
        // Every image returns false, even one with a stream URI, so shared images take the
        // unsupported path in onCreate.
        return false;
    }
}
