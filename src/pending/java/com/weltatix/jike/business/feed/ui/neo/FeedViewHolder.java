/*
 * Wraps client feed data in an inner holder that holderFactory creates lazily, and forwards
 * binding and lifecycle calls to it. bind unwraps single containers to their item, tagging
 * front-page messages with a card type for event and read statistics, then hands the item on. Flag
 * and activity queries go to the inner holder once it exists and fall back to this holder before
 * that. Without a factory every forward is skipped, and bind only sets this holder's own item.
 */
package com.weltatix.jike.business.feed.ui.neo;

import android.view.View;

import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.function.ViewHolderFactory;
import com.weltatix.jike.data.neo.client.ClientData;
import com.weltatix.jike.data.neo.server.meta.recommend.SingleFrontPage;
import com.weltatix.jike.library.data.server.meta.type.container.SingleContainer;
import com.weltatix.jike.library.data.server.meta.type.message.Message;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.model.analytics.Analytics2;

import java.util.HashMap;
import java.util.Map;

/**
 * 对于客户端数据，包装相应的view holder
 */
public class FeedViewHolder extends JViewHolder<ClientData> {

    /**
     * Null when the two-argument constructor is used, in which case no inner holder is ever
     * created.
     */
    protected ViewHolderFactory<View, ViewHolderHost, JViewHolder> holderFactory;

    /**
     * Created on the first getInnerHolder call and kept for the rest of this holder's life.
     */
    private JViewHolder innerHolder;

    public FeedViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    public FeedViewHolder(View itemView, ViewHolderHost host, ViewHolderFactory<View, ViewHolderHost, JViewHolder> holderFactory) {
        this(itemView, host);
        this.holderFactory = holderFactory;
    }

    @Override
    public void bind(ClientData data, int index) {
        // This holder keeps the outer data as its item; only the unwrapped item goes to the inner
        // holder.
        setItem(data);
        JViewHolder holder = getInnerHolder();
        if (holder != null) {
            ClientData inner = data;
            // Example: a SingleFrontPage holding a Message passes the Message inward with both
            // extra maps added. Any other container passes its item untagged, and data that is not
            // a container passes through unchanged.
            if (data instanceof SingleContainer) {
                SingleContainer container = (SingleContainer) data;
                inner = container.item;
                if (data instanceof SingleFrontPage && inner instanceof Message) {
                    Message message = (Message) inner;

                    // 头版卡片的事件和阅读统计带上卡片类型
                    Map<String, String> extraParams = new HashMap<>();
                    extraParams.put("cardType", "front_page");
                    message.addEventExtraParam(extraParams);

                    message.addReadExtraParam(Analytics2.mapOf(new Object[]{"cardType", "front_page"}));
                }
            }

            holder.bind(inner, index);
            holder.setItem(inner);
        }
    }

    public JViewHolder getInnerHolder() {
        // Creation runs initViews and links this holder as the parent before first use. It happens
        // on the first forwarded call, which can be onEvent or onAttach before any bind.
        if (innerHolder == null && holderFactory != null) {
            innerHolder = holderFactory.create(a, getHost());
            innerHolder.initViews();
            innerHolder.setParentHolder(this);
        }
        return innerHolder;
    }

    @Override
    public void onEvent(int visibility, Object target) {
        super.onEvent(visibility, target);
        JViewHolder holder = getInnerHolder();
        if (holder != null) {
            holder.onEvent(visibility, target);
        }
    }

    @Override
    public void onRecycle() {
        JViewHolder holder = getInnerHolder();
        if (holder != null) {
            holder.onRecycle();
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        final JViewHolder holder = getInnerHolder();
        if (holder != null) {
            holder.onAttach();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        final JViewHolder holder = getInnerHolder();
        if (holder != null) {
            holder.onDetach();
        }
    }

    @Override
    public int queryFlag(int flag) {
        // Reads innerHolder directly instead of calling getInnerHolder, so a query made before the
        // inner holder exists falls back to this holder without creating one.
        return innerHolder != null ? innerHolder.queryFlag(flag) : super.queryFlag(flag);
    }

    @Override
    public boolean isActive() {
        return innerHolder != null ? innerHolder.isActive() : super.isActive();
    }
}
