/*
 * Shows a titled list of users by picking one of three list fragments from the launching intent.
 * parseIntent must run first: it reads the extras and sets listType, which setupFragment then uses
 * to choose the fragment and to copy the matching extras into its arguments.
 */
package com.weltatix.jike.business.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;

import com.weltatix.jike.R;
import com.weltatix.jike.ui.activity.RgActivity;

import java.util.ArrayList;

public class UserListActivity extends RgActivity {

    private static final int TYPE_URL_LIST = 0;
    private static final int TYPE_USER_RELATION_LIST = 1;
    private static final int TYPE_USERNAME_LIST = 2;

    private String title;
    private String url;
    private Bundle urlExtraParams;
    private String username;
    private ArrayList<String> usernameList = new ArrayList<>();

    /**
     * This stays -1 when no usable extras arrive, which makes parseIntent return false.
     */
    private int listType = -1;

    @Override
    public boolean parseIntent(Intent intent) {
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        urlExtraParams = intent.getBundleExtra("urlListUrlExtraParams");
        username = intent.getStringExtra("username");
        usernameList = intent.getStringArrayListExtra("usernameList");
        // The list type follows from which extras were passed
        if (!TextUtils.isEmpty(url)) {
            // For example, url plus username gives the relation list, and url alone gives the url
            // list. An empty url with a non-empty usernameList gives the username list, while a
            // username with no url has no effect.
            if (!TextUtils.isEmpty(username)) {
                listType = TYPE_USER_RELATION_LIST;
            } else {
                listType = TYPE_URL_LIST;
            }
        } else {
            // getStringArrayListExtra returns null when the extra is absent, replacing the initial
            // empty list, so the null check comes before isEmpty.
            if (usernameList != null && !usernameList.isEmpty()) {
                listType = TYPE_USERNAME_LIST;
            }
        }

        return listType >= 0;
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
    public void setupFragment() {
        switch (listType) {
            case TYPE_URL_LIST:
                fragment = new UrlUserListFragment();
                break;
            case TYPE_USER_RELATION_LIST:
                fragment = new UserRelationFragment();
                break;
            case TYPE_USERNAME_LIST:
                fragment = new UsernameListFragment();
                break;
        }

        // The argument keys repeat the intent keys. This switch must list the same three cases as
        // the one above so that each fragment receives its own extras.
        Bundle bundle = new Bundle();
        switch (listType) {
            case TYPE_URL_LIST:
                bundle.putString("url", url);
                bundle.putBundle("urlListUrlExtraParams", urlExtraParams);
                break;
            case TYPE_USER_RELATION_LIST:
                bundle.putString("url", url);
                bundle.putString("username", username);
                break;
            case TYPE_USERNAME_LIST:
                bundle.putStringArrayList("usernameList", usernameList);
                break;
        }

        // When listType matched no case, nothing is attached to the container.
        if (fragment != null) {
            fragment.setArguments(bundle);
            getSupportFragmentManager().a().b(R.id.container, fragment).c();
        }
    }
}
