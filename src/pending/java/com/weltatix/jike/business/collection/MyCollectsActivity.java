/*
 * Hosts a MyCollectsFragment in a layout with an action bar; the fragment is created in initViews,
 * kept in the inherited fragment field and handed to a transaction on lay_container.
 */
package com.weltatix.jike.business.collection;

import android.os.Bundle;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity;

public class MyCollectsActivity extends JActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.layout_container_with_action_bar;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        fragment = new MyCollectsFragment();
        getSupportFragmentManager().beginTransaction().a(R.id.lay_container, fragment).c();
    }
}
