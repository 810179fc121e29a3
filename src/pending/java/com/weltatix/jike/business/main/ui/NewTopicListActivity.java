/*
 * Hosts a NewTopicListFragment; createFragment returns a new instance on each call.
 */
package com.weltatix.jike.business.main.ui;

import com.weltatix.jike.ui.activity.BaseActivity;
import com.weltatix.jike.ui.fragment.JFragment;

public class NewTopicListActivity extends BaseActivity {
    @Override
    protected JFragment createFragment() {
        return new NewTopicListFragment();
    }

}
