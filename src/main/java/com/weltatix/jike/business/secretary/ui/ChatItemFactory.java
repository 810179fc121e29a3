package com.weltatix.jike.business.secretary.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;

/**
 * One kind of chat row of ChatAdapter (written from SecretaryActivity, its caller): the row's layout and the holder
 * made on it.
 */
public class ChatItemFactory {
    public interface HolderCreator {
        ChatViewHolder create(View view, ViewHolderHost host);
    }

    private final int layoutRes;
    private final HolderCreator creator;

    public ChatItemFactory(int layoutRes, HolderCreator creator) {
        this.layoutRes = layoutRes;
        this.creator = creator;
    }

    public ChatViewHolder create(ViewGroup parent, ViewHolderHost host) {
        return creator.create(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false), host);
    }
}
