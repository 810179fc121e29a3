/*
 * Screen for the blocked-user list: it uses a layout with an action bar and, when its views are
 * set up, creates a BlockListFragment for the lay_container view.
 */
package com.weltatix.jike.business.setting.ui.block;

import android.os.Bundle;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity;

public class BlockListActivity extends JActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_container_with_action_bar_right_text;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The new fragment is kept in contentFragment before being passed, with the lay_container
        // id, to the fragment manager call chain.
        contentFragment = new BlockListFragment();
        getSupportFragmentManager().a()
                .a(R.id.lay_container, contentFragment)
                .c();
    }
}
