/*
 * Hosts a SettingsFragment inside the container of a shared action-bar layout and applies insets
 * to that container.
 */
package com.weltatix.jike.business.setting.ui;

import android.os.Bundle;

import com.weltatix.jike.R;
import com.weltatix.jike.util.ViewHelper;
import com.weltatix.jike.ui.activity.JActivity;

public class SettingsActivity extends JActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_container_with_action_bar;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
        // A new fragment is created on every setupViews call and given to the fragment manager
        // with R.id.lay_container through the chained calls.
        SettingsFragment fragment = new SettingsFragment();
        getSupportFragmentManager().a().a(R.id.lay_container, fragment).c();
    }

    @Override
    protected void applyContainerInsets() {
        super.applyContainerInsets();
        ViewHelper.applyInsets(findViewById(R.id.lay_container));
    }
}
