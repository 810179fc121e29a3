package com.weltatix.jike.business.customtopic.ui;

import android.content.Intent;
import android.os.Bundle;

import com.weltatix.jike.data.client.ClientData;
import com.weltatix.jike.ui.activity.JActivity;

/**
 * The older custom topic screens' base: it reads its intent (initFromIntent, which may refuse it), sets up its
 * views once its layout is bound (init), and lets them go as it ends (onRelease).
 */
public abstract class CustomTopicBaseActivity extends JActivity<ClientData> {

    public boolean initFromIntent(Intent intent) {
        return true;
    }

    public abstract void init(Bundle savedInstanceState);

    protected void onRelease() {
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return initFromIntent(intent);
    }

    @Override
    public void onCreateWithLayout(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState);
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        onRelease();
        super.onDestroy();
    }
}
