/*
 * Activity base that inflates a fragment container layout and, in initViews, puts the page
 * returned by getFragment into layContainer with a replace transaction.
 */
package com.weltatix.jike.library.mod_scaffold.ui.activity;

import com.weltatix.jike.library.mod_scaffold.R;

import page.BasePage;

/**
 * Fragment 容器
 */
public abstract class RgFragmentActivity extends RgActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fragment;
    }

    @Override
    public void initViews() {
        super.initViews();
        BasePage fragment = getFragment();
        // A null page throws at once instead of leaving the container empty.
        if (fragment == null) {
            throw new RuntimeException("you must set a not null fragment in getJFragment");
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layContainer, fragment)
                .commit();
    }

    protected abstract BasePage getFragment();
}
