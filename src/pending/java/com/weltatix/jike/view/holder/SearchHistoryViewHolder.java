/*
 * Row for one past search. postSearchEvent posts a SearchEvent carrying the row's text.
 * deleteHistory deletes the entry through a DataAccessor for SearchHistoryRealm and hands
 * removeItem and logError to the chain that call returns. initView attaches the first handler to
 * itemView and the second to the close icon, each paired with an isItemNonNull check.
 */
package com.weltatix.jike.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.event.model.SearchEvent;
import com.weltatix.jike.global.EventBus;
import com.weltatix.jike.lib.framework.ViewHolderHost;
import com.weltatix.jike.lib.helper.EmptySubscriber;
import com.weltatix.jike.log.AppLogger;
import com.weltatix.jike.model.bean.SearchHistoryBean;
import com.weltatix.jike.model.dao.DataAccessor;
import com.weltatix.jike.model.realm.SearchHistoryRealm;

public class SearchHistoryViewHolder extends JikeViewHolder<SearchHistoryBean> {
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.lay_delete)
    public View layClose;
    @BindView(R.id.iv_delete)
    public ImageView ivClose;

    public SearchHistoryViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void initView() {
        super.initView();
        com.c.a.b.a_2.c(itemView)
                .b(v -> isItemNonNull())
                .b(v -> postSearchEvent(v))
                .b(new EmptySubscriber());

        com.c.a.b.a_2.c(ivClose)
                .b(v -> isItemNonNull())
                .b(v -> deleteHistory(v))
                .b(new EmptySubscriber());
    }

    /**
     * Needs a bound item, since getItem().text is read directly.
     */
    final void postSearchEvent(Void v) {
        EventBus.get().post(new SearchEvent(getItem().text));
    }

    private void deleteHistory(Void v) {
        new DataAccessor(SearchHistoryRealm.class)
                .delete(getItem())
                .a(res -> removeItem())
                .a(SearchHistoryViewHolder::logError)
                .b(new EmptySubscriber());
    }

    /**
     * The item leaves the host data before notifyItemRemoved is sent for its layout position, so
     * the reported removal matches the shortened data. Once the data is empty, notifyDataUpdated
     * is also called.
     */
    final void removeItem() {
        getHost().getData().remove(getItem());
        getHost().notifyItemRemoved(getLayoutPos());
        if (getHost().isDataEmpty()) {
            getHost().notifyDataUpdated();
        }
    }

    /**
     * Logs only the throwable's toString, without a stack trace.
     */
    private static void logError(Throwable t) {
        AppLogger.error(t.toString());
    }

    @Override
    public void updateView(SearchHistoryBean item, int pos) {
        tvContent.setText(item.text);
    }
}
