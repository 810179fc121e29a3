/*
 * Hosts a LikeMessageFragment in lay_container of the shared action-bar container layout: onCreate
 * creates it, stores it in the inherited mFragment and hands it with the container id to the
 * support fragment manager chain.
 */
package com.weltatix.jike.business.main.ui;

import android.os.Bundle;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity;

public class MyLikeMessageActivity extends JActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.layout_container_with_action_bar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFragment = new LikeMessageFragment();
        getSupportFragmentManager().a().b(R.id.lay_container, mFragment).b();
    }
}
