/*
 * Screen that hosts a PopularMessageFragment as its only content.
 */
package com.weltatix.jike.business.feed.ui;

import com.weltatix.jike.ui.activity.BaseActivity;
import com.weltatix.jike.ui.fragment.JFragment;

public class PopularMessageActivity extends BaseActivity {

    @Override
    protected JFragment createFragment() {
        return new PopularMessageFragment();
    }

}
