/*
 * Makes every row a UserViewHolder inflated from item_user. It serves as the RecyclerHost that
 * holders query and edit, mapping data positions one to one onto adapter positions.
 */
package com.weltatix.jike.business.finduser.ui;

import android.view.ViewGroup;

import app.util.ViewUtils;
import com.weltatix.jike.R;
import com.weltatix.jike.bu.user.ui.UserViewHolder;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;
import com.weltatix.jike.library.data.server.meta.user.User;
import com.weltatix.jike.ui.adapter.JAdapter;

import java.util.List;

/**
 * Written for this project from its caller (WeiboUsersFragment): each Weibo friend in the lists' user row
 * (UserViewHolder on item_user: follow button, a tap opens the profile).
 */
public class WeiboUsersAdapter extends JAdapter<UserViewHolder, User> implements RecyclerHost<User> {

    @Override
    protected UserViewHolder createHolder(ViewGroup parent) {
        return new UserViewHolder(ViewUtils.inflateView(parent.getContext(), R.layout.item_user, parent), this);
    }

    @Override
    public List<User> dataList() {
        return getItems();
    }

    @Override
    public int indexOfItem(User item) {
        return indexOf(item);
    }

    @Override
    public int toAdapterPosition(int dataPosition) {
        return dataPosition;
    }

    @Override
    public void insert(int dataPosition, User item) {
        // Adds to the backing list only, with no notify call here; the RecyclerView shows the new
        // row after the adapter is next notified.
        getItems().add(dataPosition, item);
    }

    @Override
    public void remove(User item) {
        // removeAt gets the item's index from indexOf, which is -1 if the item isn't held.
        removeAt(indexOf(item));
    }

    @Override
    public void removeItem(int adapterPosition) {
        removeAt(adapterPosition);
    }
}
