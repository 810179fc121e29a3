/*
 * Search result holder that sets itself as its item view's R.id.search_view_holder tag while
 * attached and clears that tag on detach. showDivider works from the holder's own index in the
 * host list and ignores its position argument.
 */
package com.weltatix.jike.business.search.ui.integrated;

import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.business.core.viewholder.AbsMultiViewHolder;
import com.weltatix.jike.business.core.viewholder.JViewHolder;
import com.weltatix.jike.core.function.ViewHolderFactory;
import com.weltatix.jike.data.search.SearchDto;
import com.weltatix.jike.data.search.SearchMessageDto;
import com.weltatix.jike.data.search.SearchUnknownDto;
import com.weltatix.jike.lib.framework.ViewHolderHost;

public class SearchIntegratedViewHolder extends AbsMultiViewHolder<SearchDto> {


    public SearchIntegratedViewHolder(View itemView, ViewHolderHost host, ViewHolderFactory<View, ViewHolderHost, JViewHolder> delegateFactory) {
        // Delegating first registers the attach listener; delegateFactory is set afterwards.
        this(itemView, host);
        this.delegateFactory = delegateFactory;
    }

    public SearchIntegratedViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.setTag(R.id.search_view_holder, SearchIntegratedViewHolder.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.setTag(R.id.search_view_holder, null);
            }
        });
    }

    @Override
    public boolean showDivider(int position) {
        if (getData() instanceof SearchUnknownDto) {
            return true;
        }

        // Apart from unknown results, the last item gets no divider, and a message item gets one
        // only when it is first or follows a non-message. For [message, message, user] the results
        // are true, false, false.
        int index = getHost().indexOf(this);
        return getHost().getDataList().size() - 1 != index && (!(getData() instanceof SearchMessageDto) ||
                (index <= 0 || !(getHost().getItem(index - 1) instanceof SearchMessageDto)));
    }
}
