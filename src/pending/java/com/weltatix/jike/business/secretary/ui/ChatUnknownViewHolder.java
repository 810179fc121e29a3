/*
 * View holder for chat messages whose type is not recognized.
 */
package com.weltatix.jike.business.secretary.ui;

import android.view.View;

import com.weltatix.jike.lib.framework.ViewHolderHost;

/**
 * 未知类型的消息
 */

public class ChatUnknownViewHolder extends ChatViewHolder {

    public ChatUnknownViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    /**
     * Answers true for every viewType, whatever value is passed in.
     */
    @Override
    public boolean isUnknownType(int viewType) {
        return true;
    }
}
