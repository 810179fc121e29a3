package com.weltatix.jike.business.receiveshare;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.weltatix.jike.business.personalupdate.create.ui.CreateOriginalPostPersonalUpdateActivity;
import com.weltatix.jike.global.CurrentUserManager;
import com.weltatix.jike.lib.framework.share.ShareTarget;
import com.weltatix.jike.lib.toast.ToastUtil;
import com.weltatix.jike.ui.activity.JActivity;

import java.util.ArrayList;

public class ReceiveShareToOriginalPostActivity extends JActivity implements ShareTarget {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isLogin is tested first, so getUser() is only called for a logged-in user.
        if (!CurrentUserManager.get().isLogin() || !CurrentUserManager.get().getUser().hasPhone()) {
            ToastUtil.show("绑定手机号后就可以发到动态了");
            finish();
            return;
        }

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("text/")) {
                handleText(intent);
            } else if (type.startsWith("image/")) {
                handleImage(intent);
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            handleImages(intent);
        }
        finish();
    }

    private boolean handleText(Intent intent) {
        boolean handled = false;
        String s = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (s != null) {
            Intent i = new Intent(this, CreateOriginalPostPersonalUpdateActivity.class);
            i.putExtra("oneStepText", s);

            startActivity(i);
            handled = true;
        }

        return handled;
    }

    private boolean handleImage(Intent intent) {
        boolean handled = false;
        // A share without EXTRA_STREAM starts nothing.
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (uri != null) {
            Intent i = new Intent(this, CreateOriginalPostPersonalUpdateActivity.class);
            i.putExtra("oneStepUrl", uri);
            startActivity(i);
            handled = true;
        }

        return handled;
    }

    private boolean handleImages(Intent intent) {
        boolean handled = false;
        // Only a null list is rejected; an empty list still opens the editor with no urls.
        ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        if (uris != null) {
            Intent i = new Intent(this, CreateOriginalPostPersonalUpdateActivity.class);
            i.putExtra("oneStepUrls", uris);
            startActivity(i);
            handled = true;
        }

        return handled;
    }
}
