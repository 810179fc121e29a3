package com.weltatix.jike.business.receiveshare;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.weltatix.jike.business.secretary.ui.SecretaryActivity;
import com.weltatix.jike.lib.framework.share.ShareTarget;
import com.weltatix.jike.ui.activity.JActivity;

public class ReceiveShareToSecretaryActivity extends JActivity implements ShareTarget {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("text/")) {
                handleText(intent);
            } else if (type.startsWith("image/")) {
                handleImage(intent);
            }
        }
        // Finishing on every path keeps this activity from staying on screen after dispatch.
        finish();
    }

    private boolean handleText(Intent intent) {
        boolean handled = false;
        String s = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (s != null) {
            Intent i = new Intent(this, SecretaryActivity.class);
            i.putExtra("action", "post").putExtra("message", s);

            startActivity(i);
            handled = true;
        }

        return handled;
    }

    /**
     * Only the Uri is forwarded, with no message or action extra.
     */
    private boolean handleImage(Intent intent) {
        boolean handled = false;
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (uri != null) {
            Intent i = new Intent(this, SecretaryActivity.class);
            i.putExtra("oneStepUrl", uri);
            startActivity(i);
            handled = true;
        }

        return handled;
    }

}
