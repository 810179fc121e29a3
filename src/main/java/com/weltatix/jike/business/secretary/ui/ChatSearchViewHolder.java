/*
 * Row that offers to open an integrated search for a chat's search content. bindData puts the
 * content into a quoted prompt on tvDown, and setupViews turns taps on tvDown into a search opened
 * through JikeRouter.
 */
package com.weltatix.jike.business.secretary.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.weltatix.jike.R;
import highlight.UrlBuilder;
import com.weltatix.jike.core.scaffold.recyclerview.ViewHolderHost;
import com.weltatix.jike.data.server.meta.secretary.Chat;
import app.core.JikeRouter;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public class ChatSearchViewHolder extends ChatViewHolder {
    @BindView(R.id.tv_down)
    TextView tvDown;

    ChatSearchViewHolder(View itemView, ViewHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Taps are dropped while no item is bound. Otherwise the item is read at tap time, so a
        // recycled holder searches the content of whichever chat it now shows.
        RxView.clicks(tvDown)
                .filter((Predicate<Object>) o -> hasItem())
                .doOnNext((Consumer<Object>) o -> {
                    UrlBuilder params = UrlBuilder.createBuilder(UrlBuilder.SearchType.INTEGRATE).keywords(getItem().getSearchContent()).build();
                    JikeRouter.openSearch(tvDown.getContext(), params, -1);
                })
                .subscribe();
    }

    @Override
    public void bindData(Chat chat, int position) {
        // The content is quoted inside a fixed prompt; e.g. content kotlin yields
        // 点击查看"kotlin"的搜索结果.
        tvDown.setText(String.format("点击查看\"%s\"的搜索结果", chat.getSearchContent()));
    }
}
