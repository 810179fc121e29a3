/*
 * Wraps an inner view holder made on demand by a factory and passes the bound SearchBean's entity
 * on to it. It also decides whether the row shows a divider, and while the item view is attached
 * it stores itself as a view tag under search_view_holder.
 */
package com.weltatix.jike.business.search.ui.integrate;

import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.business.core.viewholder.message.MessageViewHolder;
import com.weltatix.jike.data.search.SearchBean;
import com.weltatix.jike.data.search.SearchSectionBean;
import com.weltatix.jike.lib.framework.ViewHolderHost;

import rx.functions.Func2;

/**
 * 搜索结果页中搜索的每一项的 ViewHolder
 */

public class SearchIntegrateViewHolder extends JViewHolder<SearchBean> {


    public JViewHolder contentHolder;
    /**
     * Set only by the three-argument constructor; with the two-argument one contentHolder stays
     * null unless assigned from outside, and bindData then does nothing.
     */
    private Func2<View, ViewHolderHost, JViewHolder> holderFactory;

    public SearchIntegrateViewHolder(View itemView, ViewHolderHost host, Func2<View, ViewHolderHost, JViewHolder> holderFactory) {
        this(itemView, host);
        this.holderFactory = holderFactory;
    }

    public SearchIntegrateViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
        // The tag is present only while the view is in a window, so a lookup through the view
        // finds a holder only for attached rows.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.setTag(R.id.search_view_holder, SearchIntegrateViewHolder.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.setTag(R.id.search_view_holder, null);
            }
        });
    }

    @Override
    public void bindData(SearchBean s, int position) {
        // The inner holder is made once on the first bind and reused for later binds of this
        // holder.
        if (contentHolder == null && holderFactory != null) {
            contentHolder = holderFactory.call(a, getHost());
            contentHolder.initViews();
            contentHolder.setParentHolder(this);
        }
        if (contentHolder != null) {
            // Divider shown when the current data is a SearchSectionBean; otherwise hidden for the
            // last position, or when the inner holder is a MessageViewHolder and the previous
            // item's type is MESSAGE. Example: 5 items, position 4, not a section bean, gives no
            // divider.
            if (getData() instanceof SearchSectionBean || !(getHost().getDataList().size() - 1 == position || (contentHolder instanceof MessageViewHolder && position > 0 && "MESSAGE".equals(((SearchBean) getHost().getItem(position - 1)).type)))) {
                setDividerVisible(true);
            } else {
                setDividerVisible(false);
            }
            // With a null entity the inner holder is not rebound and keeps what it showed before.
            if (s.entity() != null) {
                contentHolder.bindData(s.entity(), position);
                contentHolder.setData(s.entity());
            }
        }
    }
}
