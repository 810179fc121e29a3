/*
 * Chat row that puts a single content holder, built by an injected factory, inside the FrameLayout
 * of the plain container layout. Each message goes through the base debug binding first and is
 * then forwarded to that holder.
 */
package com.weltatix.jike.business.chat.ui.viewholder.container;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.chat.ui.viewholder.ChatContainerViewHolder;
import com.weltatix.jike.business.chat.ui.viewholder.content.ChatContentHolder;
import com.weltatix.jike.core.function.ViewHolderFactory;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.data.neo.server.meta.chat.message.ChatMessage;

public class PlainContainerViewHolder extends ChatContainerViewHolder {
    @BindView(R.id.lay_container)
    FrameLayout mLayContainer;

    private final ViewHolderFactory<ViewGroup, Boolean, ? extends ChatContentHolder> contentFactory;
    private ChatContentHolder contentHolder;

    public PlainContainerViewHolder(View itemView, ViewHolderHost host, ViewHolderFactory<ViewGroup, Boolean, ? extends ChatContentHolder> contentFactory) {
        super(itemView, host);
        this.contentFactory = contentFactory;
    }

    @Override
    public void inflateContent() {
        // super inflates the container layout that holds mLayContainer, so it must run before the
        // content is added.
        super.inflateContent();
        // The factory gets the container as parent and true as its flag; the view it returns is
        // added to the container by hand on the next line.
        contentHolder = contentFactory.create(mLayContainer, true);
        mLayContainer.addView(contentHolder.view);
    }

    @Override
    public void bind(ChatMessage message, int position) {
        super.bind(message, position);
        // contentHolder is null until inflateContent has run, so bind depends on that call order.
        contentHolder.bind(message);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.chat_list_item_message_plain_container;
    }

}
