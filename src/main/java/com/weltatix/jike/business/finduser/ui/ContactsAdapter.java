package com.weltatix.jike.business.finduser.ui;

import android.view.ViewGroup;

import app.util.ViewUtils;
import com.weltatix.jike.R;
import com.weltatix.jike.business.finduser.model.ContactItem;
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost;
import com.weltatix.jike.ui.adapter.JAdapter;

import java.util.List;

/**
 * Written for this project from its caller (the older ContactsFragment): each contact in a ContactViewHolder on
 * list_item_contact; users and contacts to invite are rows of their own view types, so a row is reused only for
 * its kind.
 */
public class ContactsAdapter extends JAdapter<ContactViewHolder, ContactItem> implements RecyclerHost<ContactItem> {
    private static final int TYPE_USER = 1;

    @Override
    protected ContactViewHolder createHolder(ViewGroup parent) {
        return new ContactViewHolder(ViewUtils.inflateView(parent.getContext(), R.layout.list_item_contact, parent), this);
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        return !isExtraViewType(type) && getItem(position).isFindUser() ? TYPE_USER : type;
    }

    @Override
    public List<ContactItem> dataList() {
        return getItems();
    }

    @Override
    public int indexOfItem(ContactItem item) {
        return indexOf(item);
    }

    @Override
    public int toAdapterPosition(int dataPosition) {
        return dataPosition;
    }

    @Override
    public void insert(int dataPosition, ContactItem item) {
        getItems().add(dataPosition, item);
    }

    @Override
    public void remove(ContactItem item) {
        removeAt(indexOf(item));
    }

    @Override
    public void removeItem(int adapterPosition) {
        removeAt(adapterPosition);
    }
}
