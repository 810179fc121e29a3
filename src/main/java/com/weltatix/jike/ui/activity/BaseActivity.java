package com.weltatix.jike.ui.activity;

import android.os.Bundle;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.fragment.JFragment;

/**
 * Written for this project from its callers (the older business screens that each host one
 * content fragment): the screen with its action bar shows the fragment that createFragment gives
 * in lay_container.
 */
public abstract class BaseActivity extends JActivity {

    protected abstract JFragment createFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_container_with_action_bar;
    }

    @Override
    public void onCreateWithLayout(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState);
        fragment = createFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_container, fragment).commit();
    }
}
