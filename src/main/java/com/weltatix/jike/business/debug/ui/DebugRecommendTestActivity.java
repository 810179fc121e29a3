/*
 * Hosts a RecommendTestFragment and saves its selected experiments when the menu's ok item is
 * chosen.
 */
package com.weltatix.jike.business.debug.ui;

import android.view.Menu;
import android.view.MenuItem;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.BaseActivity;
import com.weltatix.jike.ui.fragment.JFragment;

public class DebugRecommendTestActivity extends BaseActivity {
    private RecommendTestFragment fragment;

    @Override
    protected JFragment createFragment() {
        // The fragment is created once and cached, so later calls return the same instance that
        // the ok item talks to.
        if (fragment == null) {
            fragment = new RecommendTestFragment();
        }
        return fragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.debug_ok, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;
        // Before createFragment has run, the ok item falls through to the base handler instead of
        // saving.
        if (item.getItemId() == R.id.menu_ok && fragment != null) {
            fragment.saveSelectedExperiments();
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }
}
