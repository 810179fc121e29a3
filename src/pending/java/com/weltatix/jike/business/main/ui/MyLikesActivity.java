/*
 * Shows the user's likes. onCreate creates a LikesFragment, stores it in the inherited fragment
 * field, and hands it with the container id to the support fragment manager.
 */
package com.weltatix.jike.business.main.ui;

import android.os.Bundle;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity;

public class MyLikesActivity extends JActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_container_with_action_bar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = new LikesFragment();
        getSupportFragmentManager().a()
                .b(R.id.lay_container, fragment)
                .b();
    }
}
