/*
 * Hosts a LikeMessageFragment: onCreate stores a new instance in the inherited fragment field and
 * commits a transaction that replaces whatever lay_container holds with it.
 */
package com.weltatix.jike.ui.activity;

import android.os.Bundle;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.base.BaseActivity;
import com.weltatix.jike.ui.fragment.LikeMessageFragment;

public class MyLikeMessageActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.layout_container_with_action_bar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = new LikeMessageFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_container, fragment).commit();
    }
}
