/*
 * Shows a titled list of topics chosen by id. The intent supplies a "title" and an "ids" list. The
 * toolbar shows the title, and a SimpleTopicListFragment is added to the container with the ids as
 * its "ids" argument. setupToolbar and onCreateWithLayout both read fields that handleIntent
 * fills, so they rely on it having run first.
 */
package com.weltatix.jike.business.main.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.JActivity;

import java.util.ArrayList;

public class SimpleTopicListActivity extends JActivity {

    private String title;
    private ArrayList<String> topicIds = new ArrayList<>();

    @Override
    public boolean handleIntent(Intent intent) {
        title = intent.getStringExtra("title");
        ArrayList<String> ids = intent.getStringArrayListExtra("ids");
        // A null or empty extra leaves topicIds empty, so the fragment still gets a non-null,
        // empty list.
        if (ids != null && !ids.isEmpty()) {
            topicIds.addAll(ids);
        }
        return true;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_container_with_action_bar_right_text;
    }

    @Override
    public void onCreateWithLayout(Bundle savedInstanceState) {
        // The fragment is added on every call with no check for an existing one, and the list is
        // passed as the bundle's argument.
        fragment = new SimpleTopicListFragment();
        Bundle arg = new Bundle();
        arg.putStringArrayList("ids", topicIds);
        fragment.setArguments(arg);
        getSupportFragmentManager().beginTransaction().add(R.id.lay_container, fragment).commit();
    }

}
