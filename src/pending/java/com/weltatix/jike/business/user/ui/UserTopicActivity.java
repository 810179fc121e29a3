/*
 * Hosts a UserTopicFragment under a toolbar titled from the launching intent. parseIntent stores
 * the title and username extras, setupToolbar shows the title, and onCreate passes the username to
 * a new fragment in a bundle and places it in lay_container.
 */
package com.weltatix.jike.business.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity;

public class UserTopicActivity extends JActivity {

    private String title;
    private String username;

    @Override
    public boolean parseIntent(Intent intent) {
        title = intent.getStringExtra("title");
        username = intent.getStringExtra("username");
        // Always accepts the intent; absent extras leave title and username null.
        return true;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_container_with_action_bar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new UserTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        fragment.b(bundle);
        getSupportFragmentManager().a()
                .b(R.id.lay_container, fragment)
                .b();
    }
}
